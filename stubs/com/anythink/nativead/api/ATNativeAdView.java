/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.nativead.api.ATNativeAdView): the container a
 * native ad is rendered into. No ad is ever rendered here, so it is a plain FrameLayout.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
