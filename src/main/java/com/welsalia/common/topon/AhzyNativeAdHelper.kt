package com.welsalia.common.topon

import ads2.NativeAdFactory
import ads2.NativeAdLoadListener
import androidx.fragment.app.FragmentActivity
import com.anythink.nativead.api.ATNativeAdView

/**
 * 在 OooOO0o 中加载 placementId 的原生广告，结果通过 OooOOO0 回调
 */
class AhzyNativeAdHelper(@JvmField val OooO0oO: FragmentActivity, private val placementId: String) {
    @JvmField
    var OooOO0o: ATNativeAdView? = null

    @JvmField
    var OooOOO0: ((Boolean) -> Unit)? = null

    private val nativeAdHelper by lazy(NativeAdFactory(this))

    fun OooO00o() {
        val adView = OooOO0o ?: return
        nativeAdHelper.loadAd(placementId, adView, loadListener = NativeAdLoadListener(this))
    }
}
