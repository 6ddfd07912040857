/*
 * Declares the splash events a caller can receive, re-declaring each ATSplashAdListener method
 * with nullable parameters; SplashAdForwarder calls these after its own logging and view handling.
 */
package ad.splash;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import org.jetbrains.annotations.Nullable;

public interface SplashCallback extends ATSplashAdListener {

    @Override
    public void onAdClick(@Nullable ATAdInfo p0);

    @Override
    public void onAdDismiss(@Nullable ATAdInfo p0, @Nullable ATSplashAdExtraInfo p1);

    /**
     * Passed straight through from the SDK, with no global notification.
     */
    @Override
    public void onAdLoadTimeout();

    /**
     * @param p0 true标识超时加载后返回，false是ad在时限内按时加载了。
     */
    @Override
    public void onAdLoaded(boolean p0);

    @Override
    public void onAdShow(@Nullable ATAdInfo p0);

    /**
     * @param p0 没有广告源填充时的错误信息。
     */
    @Override
    public void onNoAdError(@Nullable AdError p0);

}
