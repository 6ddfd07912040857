/*
 * Splash screen that lets AhzySplashActivity show the splash ad and preload two interstitial
 * placements. It then routes once: to WelcomeFragment on the first launch or to MainActivity
 * afterwards, finishing itself in both cases.
 */
package com.bririvik.touping.module.splash

import android.content.Intent
import android.os.Bundle
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.bririvik.touping.R
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.module.splash.welcome.WelcomeFragment
import app.launcher.FragmentLauncher
import prefs.getBooleanPrefOrDefault
import prefs.putPrefCommit
import utils.StatusBarUtils

class SplashActivity : AhzySplashActivity() {

    private val layoutId: Int
        get() = R.layout.activity_splash

    /**
     * Each entry pairs an array of placement IDs with an ad type, and both entries are
     * interstitials.
     */
    private val adConfigs = listOf(
        AhzySplashActivity.AdConfig(arrayOf("YOUR_TOPON_PLACEMENT_ID_1"), TopOnGlobalCallBack.AdType.INTERSTITIAL),
        AhzySplashActivity.AdConfig(arrayOf("YOUR_TOPON_PLACEMENT_ID_2"), TopOnGlobalCallBack.AdType.INTERSTITIAL),
    )

    override fun splashPlacementId(): String = "YOUR_TOPON_PLACEMENT_ID_3"

    override fun layoutResId(): Int = layoutId

    override fun preloadAds(): List<AhzySplashActivity.AdConfig>? = adConfigs

    override fun toNextPage() {
        // 显示导航界面或进入主界面
        if (!getBooleanPrefOrDefault("guide_show")) {
            // 直接显示引导界面
            putPrefCommit("guide_show", true)
            FragmentLauncher(this).startFragment(WelcomeFragment::class.java)
        } else {
            // 进入主界面
            val launcher = FragmentLauncher(this)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task instead of
            // stacking a new one.
            launcher.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            launcher.startActivity(MainActivity::class.java, null)
        }
        // This runs in both branches, so the splash never stays on the back stack.
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarDarkFont(this)
    }
}
