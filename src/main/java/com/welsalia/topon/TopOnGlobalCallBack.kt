/*
 * Single listener for ad events of every kind; the interstitial helpers report to it through a
 * global holder and pass an AdType, so one implementation can tell splash, interstitial and native
 * events apart.
 */
package com.welsalia.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * 全局广告事件：加载、展示、点击、失败、关闭
 */
interface TopOnGlobalCallBack {

    enum class AdType {
        SPLASH, INTERSTITIAL, NATIVE
    }

    /** 加载完成 */
    fun onAdLoaded(adType: AdType, adInfo: ATAdInfo?)

    /** 展示 */
    fun onAdShow(adType: AdType, adInfo: ATAdInfo?)

    /** 点击 */
    fun onAdClick(adType: AdType, adInfo: ATAdInfo?)

    /** 无广告或加载失败 */
    fun onAdFail(adType: AdType, adError: AdError?)

    /** 关闭 */
    fun onAdClose(adType: AdType, adInfo: ATAdInfo?)

    /** 视频开始播放 */
    fun onPlayStart(adType: AdType, adInfo: ATAdInfo?)

    /** 视频播放结束 */
    fun onPlayEnd(adType: AdType, adInfo: ATAdInfo?, completed: Boolean)
}
