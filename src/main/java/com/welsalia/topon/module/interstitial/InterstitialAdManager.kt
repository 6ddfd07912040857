/*
 * One-shot interstitial flow: loading starts together with a timeout on the main thread. A shared
 * done flag makes the caller continue exactly once, either through next after a failure, a timeout
 * or a finishing activity, or through the close callback after the ad has shown.
 */
package com.welsalia.topon.module.interstitial

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ads.InterstitialAdCallbacks
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.welsalia.topon.TopOnGlobalCallBack
import app.global.GlobalCallBackHolder
import log.Logger

/**
 * 加载并展示插屏广告：广告关闭时回调 [callbacks]，加载失败或超时执行 [next]，两者只执行其一
 */
object InterstitialAdManager {

    fun loadAndShowInterstitialAd(
        activity: FragmentActivity,
        placementId: String,
        timeoutMillis: Long,
        next: () -> Unit,
        callbacks: InterstitialAdCallbacks
    ) {
        // Captured by every callback and by the timeout runnable; whichever path sets it first
        // decides the outcome.
        var done = false
        val handler = Handler(Looper.getMainLooper())
        val finish = Runnable {
            if (!done) {
                done = true
                next()
            }
        }
        val interstitial = ATInterstitial(activity, placementId)
        interstitial.setAdListener(object : ads.InterstitialAdListenerAdapter() {
            override fun onInterstitialAdLoaded() {
                // Cancels the pending timeout once loading succeeds, so a shown ad does not also
                // trigger next.
                handler.removeCallbacks(finish)
                // Example: with timeoutMillis 3000 and a load at 5000 ms, next already ran at 3000
                // and done is true, so the late ad is never shown and finish does nothing more.
                if (!done && !activity.isFinishing) {
                    interstitial.show(activity)
                } else {
                    finish.run()
                }
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                Logger.log("interstitial load fail: ${adError?.fullErrorInfo}")
                GlobalCallBackHolder.globalCallBack?.onAdFail(TopOnGlobalCallBack.AdType.INTERSTITIAL, adError)
                handler.removeCallbacks(finish)
                finish.run()
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                callbacks.onInterstitialAdShow(adInfo)
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                if (!done) {
                    done = true
                    callbacks.onInterstitialAdClose(adInfo)
                }
            }
        })
        // The timeout is posted before load, so it is already pending if the SDK reports a result
        // right away.
        handler.postDelayed(finish, timeoutMillis)
        interstitial.load()
    }
}
