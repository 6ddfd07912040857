/*
 * Receives splash ad events from the SDK and passes each one, after logging it, to an optional
 * per-load SplashCallback and to the process-wide TopOnGlobalCallBack held in
 * GlobalCallBackHolder. It reads and writes state owned by SplashAdLoader: the container view,
 * lifecycle owner, ad object, activity, skip info and the isReady and isShowing flags. On a load
 * that arrives in time, it shows the ad itself, but only when the lifecycle is resumed and both
 * the SDK and the loader report the ad as ready.
 */
package ad.splash;

import app.global.GlobalCallBackHolder;

import androidx.lifecycle.Lifecycle;

import com.welsalia.topon.TopOnGlobalCallBack;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import log.Logger;

import org.jetbrains.annotations.Nullable;

public final class SplashAdForwarder implements ATSplashAdListener {

    public final SplashAdLoader controller;

    /**
     * May be null; every use is guarded, so events still reach the global callback without it.
     */
    public final SplashCallback callback;

    public SplashAdForwarder(SplashAdLoader controller, SplashCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * 开屏广告被点击
     */
    @Override
    public void onAdClick(@Nullable ATAdInfo p0) {
        Logger.INSTANCE.log("onAdClick, p0: " + p0);
        if (callback != null) {
            callback.onAdClick(p0);
        }

        TopOnGlobalCallBack globalCallBack = GlobalCallBackHolder.globalCallBack;
        if (globalCallBack != null) {
            globalCallBack.onAdClick(TopOnGlobalCallBack.AdType.SPLASH, p0);
        }
    }

    @Override
    public void onAdDismiss(@Nullable ATAdInfo p0, @Nullable ATSplashAdExtraInfo p1) {
        Logger.INSTANCE.log("onAdDismiss, p0: " + p0 + ", p1: " + p1);
        // The container is cleared before the callback runs, so the callback sees an empty
        // container when it is told of the dismissal.
        if (null != controller.container) {
            controller.container.removeAllViews();
        }
        if (callback != null) {
            callback.onAdDismiss(p0, p1);
        }

        TopOnGlobalCallBack globalCallBack = GlobalCallBackHolder.globalCallBack;
        if (globalCallBack != null) {
            globalCallBack.onAdClose(TopOnGlobalCallBack.AdType.SPLASH, p0);
        }
    }

    /**
     * 开屏广告加载成功
     */
    @Override
    public void onAdLoaded(boolean isTimeout) {
        Logger.INSTANCE.log("onAdLoaded, isTimeout: " + isTimeout);

        // A load that finishes after the timeout is only logged; neither callback hears about it
        // here, and the timeout itself arrives through onAdLoadTimeout.
        if (!isTimeout) {
            // 广告加载完成 检查生命周期状态
            Lifecycle.State state = controller.lifecycleOwner.getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                // 在生命周期内时，检查广告是否准备就绪
                if (controller.splashAd.isAdReady() && controller.isReady) {
                    if(controller.skipInfo!=null){
                       controller.splashAd.show(controller.activity,controller.container, controller.skipInfo);
                    }else {
                        controller.splashAd.show(controller.activity, controller.container);
                    }
                }
                // The callback gets onAdLoaded(false) even when a readiness check failed and the
                // ad was not shown.
                if (callback != null) {
                    callback.onAdLoaded(false);
                }
            } else {
                // 超过生命周期不展示开屏广告
                if (callback != null) {
                    // Outside the resumed state the ad is never shown, and the callback is told
                    // instead that the splash was dismissed, with both arguments null.
                    callback.onAdDismiss(null, null);
                }
            }

            // If the loader had marked a show in progress, both flags are cleared and a fresh load
            // is requested from the same ad object.
            if (controller.isShowing) {
                controller.isShowing = false;
                controller.isReady = false;
                controller.splashAd.loadAd();
            }

            TopOnGlobalCallBack globalCallBack = GlobalCallBackHolder.globalCallBack;
            if (globalCallBack != null) {
                // The global listener gets no ad info for a load, unlike click, show and close.
                globalCallBack.onAdLoaded(TopOnGlobalCallBack.AdType.SPLASH, null);
            }
        }
    }

    @Override
    public void onAdLoadTimeout() {
        Logger.INSTANCE.log("onAdLoadTimeout");

        if (callback != null) {
            callback.onAdLoadTimeout();
        }
    }

    @Override
    public void onAdShow(@Nullable ATAdInfo p0) {
        Logger.INSTANCE.log("onAdShow, p0: " + p0);

        if (callback != null) {
            callback.onAdShow(p0);
        }

        TopOnGlobalCallBack globalCallBack = GlobalCallBackHolder.globalCallBack;
        if (globalCallBack != null) {
            globalCallBack.onAdShow(TopOnGlobalCallBack.AdType.SPLASH, p0);
        }
    }

    @Override
    public void onNoAdError(@Nullable AdError p0) {
        // Only the full error text is logged, and a null error logs "null"; the global callback
        // receives this event as a failure.
        String fullErrorInfo = p0 != null ? p0.getFullErrorInfo() : null;
        Logger.INSTANCE.log("onNoAdError, p0: " + fullErrorInfo);

        if (callback != null) {
            callback.onNoAdError(p0);
        }

        TopOnGlobalCallBack globalCallBack = GlobalCallBackHolder.globalCallBack;
        if (globalCallBack != null) {
            globalCallBack.onAdFail(TopOnGlobalCallBack.AdType.SPLASH, p0);
        }
    }
}
