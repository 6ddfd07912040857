package ad.splash

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.module.splash.`SplashAdHelper$1`
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashSkipInfo

/**
 * The ad is built at construction; isReady and isShowing change only inside this class.
 */
class SplashAdLoader(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    mPlacementId: String,
    mDefaultConfig: String?,
    timeout: Int = 5000,
    adCallback: SplashAdCallback? = null,
    private val skipInfo: ATSplashSkipInfo? = null
) {
    private val splashAd: ATSplashAd
    private var container: ViewGroup? = null
    var isReady = false
        private set
    var isShowing = false
        private set

    init {
        // Registered before the ad object exists, and receives this loader.
        mLifecycleOwner.lifecycle.addObserver(`SplashAdHelper$1`(this))
        splashAd = ATSplashAd(mActivity, mPlacementId, SplashAdForwarder(this, adCallback), timeout).apply {
            setAdSourceStatusListener(AdSourceStatusLogger())
        }
        // Entry is reported with no scenario id.
        ATSplashAd.entryAdScenario(mPlacementId, null)
        // Set last, so isReady is true only once the ad and its listeners exist.
        isReady = true
    }

}
