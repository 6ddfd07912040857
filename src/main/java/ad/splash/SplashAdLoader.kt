/*
 * Creates a splash ad for one placement as soon as the loader is constructed. It attaches a
 * lifecycle observer that holds this loader, and it routes ad events through a forwarder that gets
 * both the loader and the optional callback.
 */
package ad.splash

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.module.splash.SplashContainerReleaser
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashSkipInfo

class SplashAdLoader(
    @JvmField val activity: Activity,
    @JvmField val lifecycleOwner: LifecycleOwner,
    mPlacementId: String,
    mDefaultConfig: String?,
    timeout: Int = 5000,
    adCallback: SplashCallback? = null,
    @JvmField val skipInfo: ATSplashSkipInfo? = null
) {
    @JvmField val splashAd: ATSplashAd
    @JvmField var container: ViewGroup? = null
    @JvmField var isReady = false
    @JvmField var isShowing = false

    init {
        lifecycleOwner.lifecycle.addObserver(SplashContainerReleaser(this))
        splashAd = ATSplashAd(activity, mPlacementId, SplashAdForwarder(this, adCallback), timeout).apply {
            setAdSourceStatusListener(AdSourceStatusLogger())
        }
        ATSplashAd.entryAdScenario(mPlacementId, null)
        // This is set last, so it turns true only after the ad is built and its scenario entry is
        // recorded.
        isReady = true
    }

}
