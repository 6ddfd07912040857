/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.interstitial.api.ATInterstitialAutoAd): the
 * auto-loading interstitial. This build has no ad network: each placement handed to init or
 * addPlacementId ends in "no fill" (onInterstitialAutoLoadFail, posted on the main thread), no
 * placement is ever ready and show puts nothing on screen.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ATInterstitialAutoAd {
    private static final Set<String> placementIds = new LinkedHashSet<>();
    private static ATInterstitialAutoLoadListener loadListener;

    private ATInterstitialAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        if (placementIds == null) {
            return;
        }
        for (String id : placementIds) {
            ATInterstitialAutoAd.placementIds.add(id);
            reportNoFill(id);
        }
    }

    public static void addPlacementId(String... ids) {
        for (String id : ids) {
            if (placementIds.add(id)) {
                reportNoFill(id);
            }
        }
    }

    public static void removePlacementId(String... ids) {
        for (String id : ids) {
            placementIds.remove(id);
        }
    }

    /** The extras size the ad a network would return; with no network there is nothing to size. */
    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    /** Only a ready ad is shown, and none ever is. */
    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }

    /** Nothing is loading and the cache is empty, so there is no top ad. */
    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return new ATAdStatusInfo(null);
    }

    private static void reportNoFill(String placementId) {
        AdError noFill = new AdError("4001", "No fill for placement " + placementId + ": no ad network in this build");
        new Handler(Looper.getMainLooper()).post(() -> {
            ATInterstitialAutoLoadListener listener = loadListener;
            if (listener != null && placementIds.contains(placementId)) {
                listener.onInterstitialAutoLoadFail(placementId, noFill);
            }
        });
    }
}
