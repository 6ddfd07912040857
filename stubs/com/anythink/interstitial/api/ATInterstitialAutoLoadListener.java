/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.interstitial.api.ATInterstitialAutoLoadListener):
 * the load result of an auto-loaded placement.
 */
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}
