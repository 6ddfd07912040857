/*
 * Shows the discovered devices in the photo list fragment and connects to the one the user picks,
 * sometimes after an interstitial ad. The connect step is built as connectAction so it can either
 * run at once or be handed to ForwardAdCallback for the ad path. If a different device is already
 * current, it disconnects through ClearAndConnectAction instead of connecting directly.
 */
package app.photo.list

import androidx.fragment.app.FragmentActivity
import app.download.AuditChecker
import app.pay2.VipManager
import app.player.setup.ClearAndConnectAction
import app.player.setup.ConnectResultCallback
import app.player.setup.ForwardAdCallback
import app.screen.CastController
import ads.InterstitialAdHelper
import com.anythink.core.api.ATAdInfo
import com.bririvik.touping.module.main.home.photo.list.PhotoListFragment
import com.ykbjson.lib.screening.bean.DeviceInfo

class ListResultHandler(private val fragment: PhotoListFragment) : (List<DeviceInfo>) -> Unit {
    override fun invoke(result: List<DeviceInfo>) {
        fragment.showDeviceList(result) { selectedDevice ->
            val activity: FragmentActivity = fragment.requireActivity()
            val connectAction: (ad: ATAdInfo?) -> Unit = { _ ->
                val connectActivity: FragmentActivity = fragment.requireActivity()
                val currentDevice = CastController.currentDevice
                // Another device is connected: disconnect first, then connect the selected one
                if (currentDevice.get() != null && currentDevice.get()?.device != selectedDevice.device) {
                    CastController.disconnect(ClearAndConnectAction(selectedDevice, connectActivity))
                } else if (selectedDevice.device != null) {
                    CastController.connect(selectedDevice, ConnectResultCallback(connectActivity, selectedDevice))
                }
            }
            // Every check must pass for the ad to show: the operation must be enabled, no audit
            // may be in progress, and the user must not be VIP. Otherwise it connects at once with
            // a null ad.
            val showForwardAdEnable = AuditChecker.isOperationEnabled("ad_clicn_device_full")
                && !AuditChecker.isAuditing() && !VipManager.isVip(activity)
            if (showForwardAdEnable) {
                InterstitialAdHelper.showInterstitialAd(
                    activity,
                    "YOUR_PLACEMENT_ID",
                    "ad_clicn_device_full",
                    callback = ForwardAdCallback(connectAction)
                )
            } else {
                connectAction.invoke(null)
            }
        }
    }
}
