// Stand-in for the Pangle ad SDK entry point: no network is linked, so there is no backup view.
package com.bytedance.sdk.openadsdk

import android.view.View

object TTAdSdk {
    @JvmStatic
    fun getEcMallBackUpView(): View? = null
}
