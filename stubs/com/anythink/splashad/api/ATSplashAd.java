/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.splashad.api.ATSplashAd): a splash ad.
 * This build has no ad network: loadAd ends in "no fill" (onNoAdError, posted on the main thread),
 * the ad is never ready and show puts nothing on screen.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    /**
     * fetchAdTimeout is ignored: the SDK bounds its load by that timeout, but no load runs here to
     * be timed.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Reports the attempts of each ad source; with no ad source there is none to report. */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /** Marks that the user reached a splash scenario, for the network's statistics; there is none. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void loadAd() {
        AdError noFill = new AdError("4001", "No fill for placement " + placementId + ": no ad network in this build");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(noFill);
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Only a ready ad is shown, and none ever is. */
    public void show(Activity activity, ViewGroup container) {
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
    }
}
