/*
 * Loads a native ad for one placement into adView; the factory and the load listener both receive
 * this helper, which holds onLoadResult for the outcome.
 */
package com.welsalia.common.topon

import ads.NativeAdFactory
import ads.NativeAdLoadListener
import androidx.fragment.app.FragmentActivity
import com.anythink.nativead.api.ATNativeAdView

/**
 * 在 adView 中加载 placementId 的原生广告，结果通过 onLoadResult 回调
 */
class AhzyNativeAdHelper(@JvmField val activity: FragmentActivity, private val placementId: String) {
    @JvmField
    var adView: ATNativeAdView? = null

    @JvmField
    var onLoadResult: ((Boolean) -> Unit)? = null

    private val nativeAdHelper by lazy(NativeAdFactory(this))

    fun loadAd() {
        // With no adView set, loadAd does nothing.
        val adView = adView ?: return
        nativeAdHelper.loadAd(placementId, adView, loadListener = NativeAdLoadListener(this))
    }
}
