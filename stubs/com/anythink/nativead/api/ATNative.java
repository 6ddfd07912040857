/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.nativead.api.ATNative): a native ad loader.
 * This build has no ad network: every request ends in "no fill", reported to the listener on the
 * main thread, and there is never an ad to take.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The extras size the ad a network would return; with no network there is nothing to size. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        // onNativeAdLoaded, which the SDK sends when a request fills, is never called; each
        // request gets this failure instead.
        AdError noFill = new AdError("4001", "No fill for placement " + placementId + ": no ad network in this build");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(noFill);
            }
        });
    }

    /** The cache is never filled, so there is no ad to hand out. */
    public NativeAd getNativeAd() {
        return null;
    }
}
