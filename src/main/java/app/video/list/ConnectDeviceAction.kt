/*
 * Runs after an ad step to cast to a chosen device. If CastController already holds a different
 * device, it disconnects first and chains ClearAndConnectAction. Otherwise it connects directly,
 * with ConnectResultCallback reporting the outcome.
 */
package app.video.list

import com.anythink.core.api.ATAdInfo
import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
import app.player.setup.ClearAndConnectAction
import app.player.setup.ConnectResultCallback
import app.screen.CastController

class ConnectDeviceAction(
    private val fragment: VideoListFragment,
    private val device: DeviceInfo
) : (ATAdInfo?) -> Unit {

    /**
     * The ad info is not used. When the held device's device equals this one, the code falls
     * through and connects again.
     */
    override fun invoke(ignored: ATAdInfo?) {
        val activity = fragment.requireActivity()
        // A different connected device is disconnected first, and ClearAndConnectAction is left to
        // connect the new one.
        if (CastController.deviceInfo.get() != null) {
            if (CastController.deviceInfo.get()?.device != device.device) {
                CastController.disconnect(ClearAndConnectAction(device, activity))
                return
            }
        }
        // A DeviceInfo with a null device is ignored.
        device.device?.let {
            CastController.connectDevice(device, ConnectResultCallback(activity, device))
        }
    }
}
