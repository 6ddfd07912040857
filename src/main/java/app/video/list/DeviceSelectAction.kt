/*
 * Runs when the user picks a target device, wrapping the connection in ConnectDeviceAction. An
 * interstitial ad is shown first when the "ad_clicn_device_full" switch is on, no audit is running
 * and the user is not VIP. ForwardAdCallback then receives the connect action.
 */
package app.video.list

import ads.InterstitialAdHelper
import app.download.AuditChecker
import app.player.setup.ForwardAdCallback
import app.pay2.VipManager
import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import com.ykbjson.lib.screening.bean.DeviceInfo

class DeviceSelectAction(
    private val fragment: VideoListFragment
) : (DeviceInfo) -> Unit {

    override fun invoke(device: DeviceInfo) {
        val activity = fragment.requireActivity()
        val connectAction = ConnectDeviceAction(fragment, device)
        if (AuditChecker.isOperationEnabled("ad_clicn_device_full") &&
            !AuditChecker.isAuditing() && !VipManager.isVip(activity)
        ) {
            InterstitialAdHelper.showInterstitialAd(
                activity, "YOUR_PLACEMENT_ID",
                "ad_clicn_device_full",
                callback = ForwardAdCallback(connectAction)
            )
        } else {
            // When any of the three ad conditions fails, the connection starts at once.
            connectAction.invoke(null)
        }
    }
}
