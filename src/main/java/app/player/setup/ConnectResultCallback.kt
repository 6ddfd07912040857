/*
 * Connect callback: shows a toast with the outcome. Only on success does it record the device as
 * CastController's current device; a failure leaves the previous value unchanged.
 */
package app.player.setup

import androidx.fragment.app.FragmentActivity
import app.screen.CastController
import com.ykbjson.lib.screening.bean.DeviceInfo
import prefs.ToastUtils

/**
 * 连接结果：提示，成功时记为当前设备
 */
class ConnectResultCallback(
    private val activity: FragmentActivity,
    private val deviceInfo: DeviceInfo
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            ToastUtils.showToast(activity, "连接成功")
            CastController.deviceInfo.set(deviceInfo)
        } else {
            ToastUtils.showToast(activity, "连接失败")
        }
    }
}
