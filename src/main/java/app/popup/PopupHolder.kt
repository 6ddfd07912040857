/*
 * Mutable slot for the popup currently shown; null when none.
 */
package app.popup

import android.widget.PopupWindow

/**
 * 持有当前弹出的选择框，选中后由点击监听关闭
 */
class PopupHolder {
    var popupWindow: PopupWindow? = null
}
