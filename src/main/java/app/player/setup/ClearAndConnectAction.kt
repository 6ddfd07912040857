/*
 * Disconnect callback: once the old device is released, it clears CastController's current device
 * and connects the given one, with ConnectResultCallback reporting the result. A failed disconnect
 * does nothing.
 */
package app.player.setup

import androidx.fragment.app.FragmentActivity
import app.screen.CastController
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 * 断开当前设备后连接 [deviceInfo]
 */
class ClearAndConnectAction(
    private val deviceInfo: DeviceInfo,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            CastController.deviceInfo.set(null)
            CastController.connectDevice(deviceInfo, ConnectResultCallback(activity, deviceInfo))
        }
    }
}
