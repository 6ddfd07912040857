/*
 * Clears the helper's ad list when the observed lifecycle reaches ON_DESTROY. Register it on the
 * lifecycle of the page whose ads it should release.
 */
package com.welsalia.topon.module.nativee

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.nativead.NativeAdHelper

/**
 * 页面销毁时释放该页面已渲染的原生广告
 */
class NativeAdListReleaser(private val helper: NativeAdHelper) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            helper.adList.clear()
            // Unregistering drops the lifecycle's reference to this observer once its one useful
            // event has run.
            source.lifecycle.removeObserver(this)
        }
    }
}
