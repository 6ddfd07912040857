/*
 * Sets the loader's container to null when the observed owner is destroyed, so the loader stops
 * holding that page's container.
 */
package com.welsalia.topon.module.splash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ad.splash.SplashAdLoader

/**
 * 开屏页销毁时放开广告容器
 */
class SplashContainerReleaser(private val loader: SplashAdLoader) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        loader.container = null
    }
}
