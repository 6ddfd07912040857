/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.nativead.api.NativeAd): a loaded native ad.
 * With no ad network nothing is ever loaded (ATNative.getNativeAd() is always null), so this is
 * only the shape callers render against.
 */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public abstract class NativeAd {
    public abstract ATAdInfo getAdInfo();

    public abstract boolean isNativeExpress();

    public abstract ATNativeMaterial getAdMaterial();

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract void renderAdContainer(ATNativeAdView view, View selfRenderView);

    public abstract void prepare(ATNativeAdView view, ATNativePrepareExInfo prepareInfo);
}
