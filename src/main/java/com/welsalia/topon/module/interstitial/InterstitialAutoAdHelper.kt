/*
 * Drives the SDK's auto-loading interstitials for one screen. Each loadAd registers a placement,
 * the first through init with a shared load listener and later ones through addPlacementId. It
 * then either shows a cached ad once the owner is resumed or marks that placement as awaited, so
 * the shared listener shows it when it loads. Every load, failure and ad event also goes to the
 * caller's listeners and to the global callback, and on the owner's destroy all registered
 * placements are removed from the SDK.
 */
package com.welsalia.topon.module.interstitial

import app.global.GlobalCallBackHolder
import ads.InterstitialAdListenerAdapter
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import kotlinx.coroutines.launch
import log.Logger

/**
 * 插屏辅助类
 */
class InterstitialAutoAdHelper(
    mActivity: Activity,
    mLifecycleOwner: LifecycleOwner,
    private val adCallback: InterstitialAdListenerAdapter?
) {
    private val activity = mActivity
    private val lifecycleOwner = mLifecycleOwner

    /**
     * Keeps insertion order and rejects duplicates.
     */
    private val placementIds: MutableSet<String> = LinkedHashSet()

    private var autoLoadListener: ATInterstitialAutoLoadListener? = null

    /**
     * 是否禁止自动展示广告
     */
    var isSuppressed = false

    /**
     * Set when loadAd finds no cached ad, and consumed by the next load callback.
     */
    private var isWaitingToShow = false

    /**
     * The placement that the wait is for.
     */
    private var waitingPlacementId: String? = null

    /**
     * This observer is the only cleanup path, so placements stay registered with the SDK until the
     * owner is destroyed.
     */
    init {
        mLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // On destroy every placement registered here is removed from the auto-loader.
                    // The set is cleared, so the next loadAd runs init again.
                    placementIds.forEach { placementId ->
                        ATInterstitialAutoAd.removePlacementId(placementId)
                    }
                    placementIds.clear()
                }
            }
        })
    }

    /**
     * 根据广告位ID加载广告
     *
     * @param placementId 广告位ID
     */
    fun loadAd(
        placementId: String,
        width: Int? = null,
        listener: ATInterstitialAutoLoadListener? = null
    ) {
        /**
         * 设置广告位扩展参数
         */
        if (width != null) ATInterstitialAutoAd.setLocalExtra(
            placementId, mapOf(
                "key_width" to width
            )
        )
        // The init listener reads this field each time it fires, so callbacks go to the listener
        // from the latest loadAd call, even for placements registered earlier.
        autoLoadListener = listener

        // An empty set means this helper has not initialized the auto-loader yet. Only the first
        // placement goes through init, and later placements are attached with addPlacementId
        // below.
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            // The listener's callbacks read the helper's current fields rather than values
            // captured at init, so isSuppressed and the awaited placement are checked as they
            // stand when each load finishes.
            ATInterstitialAutoAd.init(activity, arrayOf(placementId), object :
                ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(loadedPlacementId: String?) {
                    // Example: loadAd("A") and then loadAd("B") with nothing cached leave B
                    // awaited; when A loads it is not shown and the wait stays set, and when B
                    // loads it is shown and the wait ends. If isSuppressed is true when B loads,
                    // nothing is shown but the wait is still cleared.
                    Logger.log("onInterstitialAutoLoaded, p0: $loadedPlacementId")

                    // 展示的是等待中的广告位
                    if (!isSuppressed && isWaitingToShow && loadedPlacementId == waitingPlacementId) lifecycleOwner.lifecycleScope.launch {
                        // Showing waits until the owner is resumed, and the block is dropped if
                        // the owner is destroyed first.
                        lifecycleOwner.lifecycleScope.launchWhenResumed {
                            ATInterstitialAutoAd.show(activity, loadedPlacementId, eventListener)
                        }
                    }

                    // The flag is cleared by the load of the awaited placement, so one wait
                    // produces at most one automatic show.
                    if (loadedPlacementId == waitingPlacementId) isWaitingToShow = false
                    // The caller's listener hears about every loaded placement, awaited or not,
                    // after the show decision.
                    autoLoadListener?.onInterstitialAutoLoaded(loadedPlacementId)

                    // The loaded placement's top ad info is read from checkAdStatus; when the
                    // status is null, the global callback gets null info.
                    GlobalCallBackHolder.globalCallBack?.onAdLoaded(
                        TopOnGlobalCallBack.AdType.INTERSTITIAL,
                        ATInterstitialAutoAd.checkAdStatus(loadedPlacementId)?.getATTopAdInfo()
                    )
                }

                // A failure leaves isWaitingToShow set, so a later successful load can still show
                // the ad.
                override fun onInterstitialAutoLoadFail(loadedPlacementId: String?, error: AdError?) {
                    // Failures go only to the log, the caller's listener and the global callback;
                    // no show is attempted here.
                    Logger.log("onInterstitialAutoLoadFail, p0: $loadedPlacementId, p1: ${error?.fullErrorInfo}")
                    autoLoadListener?.onInterstitialAutoLoadFail(loadedPlacementId, error)

                    GlobalCallBackHolder.globalCallBack?.onAdFail(TopOnGlobalCallBack.AdType.INTERSTITIAL, error)
                }
            })
        }

        // After the init branch the first placement is already in the set, so it is never added to
        // the SDK twice.
        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            // Registers the new placement with the SDK's auto-loader next to those already
            // present.
            ATInterstitialAutoAd.addPlacementId(placementId)
        }

        // 无缓存时，标记等待显示；有缓存时，额外调用一次 onInterstitialAutoLoaded 以保证外部回调
        if (!ATInterstitialAutoAd.isAdReady(placementId)) {
            // An uncached request replaces any earlier wait, so only the most recent uncached
            // placement can show automatically.
            isWaitingToShow = true
            waitingPlacementId = placementId
        } else {
            // The flag is shared, so a cached ad also cancels a wait for a different placement:
            // after waiting on A, loadAd for a cached B means A's later load will not show.
            isWaitingToShow = false
            // The literal "cache" is passed instead of a placement id, so a listener cannot tell
            // from this call which placement was ready.
            autoLoadListener?.onInterstitialAutoLoaded("cache")
            if (!isSuppressed) lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    ATInterstitialAutoAd.show(activity, placementId, eventListener)
                }
            }
        }
    }

    /**
     * 广告事件监听器
     */
    private class EventForwarder(private val helper: InterstitialAutoAdHelper) : ATInterstitialAutoEventListener() {
        /**
         * Each event goes first to the caller's adapter, if one was given, then to the global
         * callback tagged INTERSTITIAL.
         */
        override fun onInterstitialAdClicked(entity: ATAdInfo?) {
            helper.adCallback?.onInterstitialAdClicked(entity)
            GlobalCallBackHolder.globalCallBack?.onAdClick(TopOnGlobalCallBack.AdType.INTERSTITIAL, entity)
        }

        override fun onInterstitialAdClose(entity: ATAdInfo?) {
            helper.adCallback?.onInterstitialAdClose(entity)
            GlobalCallBackHolder.globalCallBack?.onAdClose(TopOnGlobalCallBack.AdType.INTERSTITIAL, entity)
        }

        override fun onInterstitialAdShow(entity: ATAdInfo?) {
            helper.adCallback?.onInterstitialAdShow(entity)
            GlobalCallBackHolder.globalCallBack?.onAdShow(TopOnGlobalCallBack.AdType.INTERSTITIAL, entity)
        }

        /**
         * Video end is always reported with completed set to true.
         */
        override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {
            helper.adCallback?.let {}
            GlobalCallBackHolder.globalCallBack?.onPlayEnd(TopOnGlobalCallBack.AdType.INTERSTITIAL, entity, true)
        }

        /**
         * Video errors reach the global callback as ad failures.
         */
        override fun onInterstitialAdVideoError(error: AdError?) {
            helper.adCallback?.let {}
            GlobalCallBackHolder.globalCallBack?.onAdFail(TopOnGlobalCallBack.AdType.INTERSTITIAL, error)
        }

        override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {
            helper.adCallback?.let {}
            GlobalCallBackHolder.globalCallBack?.onPlayStart(TopOnGlobalCallBack.AdType.INTERSTITIAL, entity)
        }
    }

    /**
     * 广告事件监听器
     */
    private val eventListener = EventForwarder(this)
}
