/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.interstitial.api.ATInterstitialAutoEventListener):
 * the events of a shown auto-loaded interstitial. No ad is shown in this build, so none is sent.
 */
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public abstract class ATInterstitialAutoEventListener {
    public abstract void onInterstitialAdClicked(ATAdInfo adInfo);

    public abstract void onInterstitialAdShow(ATAdInfo adInfo);

    public abstract void onInterstitialAdClose(ATAdInfo adInfo);

    public abstract void onInterstitialAdVideoStart(ATAdInfo adInfo);

    public abstract void onInterstitialAdVideoEnd(ATAdInfo adInfo);

    public abstract void onInterstitialAdVideoError(AdError adError);
}
