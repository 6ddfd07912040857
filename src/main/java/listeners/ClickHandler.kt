/*
 * Routes a view click by kind. With 0, target and data are cast to a device click listener and a
 * device. Any other value treats them as a SweetDialog button and its dialog.
 */
package listeners

import android.view.View
import com.bririvik.touping.module.main.device.DeviceViewModel
import com.rainy.dialog.SweetDialog
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 * 点击事件分发器，target 作为回调/对话框配置，data 作为设备/对话框。kind 区分设备点击(0) 与对话框点击(其他值)。
 */
class ClickHandler(private val target: Any, private val data: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as DeviceViewModel.DeviceClickListener).onDeviceClick(data as DeviceInfo)
            else -> {
                val dialog = target as SweetDialog.ButtonWrapper
                val owner = data as SweetDialog
                // Dismissal happens before the button's callback runs.
                if (dialog.autoDismiss) owner.dialog?.dismiss()
                dialog.onClick?.invoke()
            }
        }
    }
}
