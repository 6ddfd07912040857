/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.interstitial.api.ATInterstitial): an
 * interstitial ad. This build has no ad network: load ends in "no fill"
 * (onInterstitialAdLoadFail, posted on the main thread), the ad is never ready and show puts
 * nothing on screen.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError noFill = new AdError("4001", "No fill for placement " + placementId + ": no ad network in this build");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(noFill);
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Only a ready ad is shown, and none ever is. */
    public void show(Activity activity) {
    }
}
