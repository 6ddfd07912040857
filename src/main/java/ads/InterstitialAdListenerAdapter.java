/*
 * Gives every interstitial callback an empty body, so a listener handed to the ad library
 * overrides only the events it cares about and ignores the rest.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Interstitial listener whose callbacks do nothing; subclasses override the ones they need.
 */
public abstract class InterstitialAdListenerAdapter implements ATInterstitialListener {
    @Override
    public void onInterstitialAdLoaded() {
    }

    /**
     * A load failure is dropped without notice unless a subclass overrides this.
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
    }
}
