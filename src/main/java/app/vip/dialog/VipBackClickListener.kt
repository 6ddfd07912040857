/*
 * Dismisses the return dialog if one exists, then notifies VipFragment that it closed, in that
 * order.
 */
package app.vip.dialog

import android.app.Dialog
import android.view.View
import com.bririvik.touping.module.vip.VipFragment

/**
 * 回流弹窗点击监听事件
 */
class VipBackClickListener(private val dialog: Dialog?, private val fragment: VipFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
        VipFragment.onBackDialogClosed(fragment)
    }
}
