/*
 * Robolectric runs of the app under different operation switches, each set through a PhoneApp
 * subclass's configure before start-up: all ad switches, the VIP-tips dialog, the hot-launch
 * splash and review status. With no ad fill every path must carry on, the tips dialog must lead to
 * the VIP page, and the splash must appear only after enough background time.
 */
package com.bririvik.touping.ads

import ads.InterstitialAdHelper
import androidx.fragment.app.FragmentActivity
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import com.bririvik.touping.module.splash.SplashActivity
import com.bririvik.touping.module.vip.VipFragment
import com.bririvik.touping.start.PhoneApp
import android.widget.TextView
import app.download.AuditChecker
import app.pay2.AhzyManager
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStandIn
import org.robolectric.annotation.Config

/** Every ad switch of the walk is on. */
class AllAdsApp : PhoneApp() {
    override fun configure(backend: BackendStandIn) {
        for (key in listOf("interstitial_ad", "ad_full_video", "media_resource_inter_ad", "mine_native_ad", "ad_clicn_device_full")) {
            backend.setOpSwitch(key, true)
        }
    }
}

/** The VIP-tips dialog is on. */
class VipTipsApp : PhoneApp() {
    override fun configure(backend: BackendStandIn) = backend.setOpSwitch("launch_vip_tips_dialog", true)
}

/** The hot-launch splash is on, after 3 s in the background. */
class HotLaunchApp : PhoneApp() {
    /**
     * The third argument is the background time in seconds; the test below returns after 0 s and
     * after 4 s.
     */
    override fun configure(backend: BackendStandIn) = backend.setOpSwitch("bg_splash_ad", true, 3)
}

/** The app is under review and the stand-in has an audit ad material. */
class AuditingApp : PhoneApp() {
    override fun configure(backend: BackendStandIn) {
        backend.setAppStatus("AUDITING")
        backend.setAuditAdMaterial(auditAdJumpUrl(), auditAdJumpUrl())
    }
}

/** J19: every ad path runs on with no fill, the VIP-tips dialog and the hot-launch splash. */
class AdSwitchesTest : PhoneTest() {

    /**
     * The last fragment of the top activity, or null when the top activity is not a
     * FragmentActivity.
     */
    private fun fragmentOnTop() = (phone.top as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()

    /**
     * Counts started intents for SplashActivity whose hot_launch extra is true.
     */
    private fun hotLaunches() = phone.opened.count { it.component?.className == SplashActivity::class.java.name && it.getBooleanExtra("hot_launch", false) }

    private fun enterApp() {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
    }

    @Test
    @Config(application = AllAdsApp::class)
    fun withEveryAdSwitchOnEachActionStillRuns() {
        enterApp()
        assertTrue(phone.top is MainActivity)
        // No ad fills, so turning every switch on must leave no dialog over the main screen.
        assertTrue(phone.dialogs().isEmpty())

        phone.tap("视频投屏")
        assertTrue(fragmentOnTop() is VideoListFragment)
        phone.tap("back")
        phone.tap("我的")
        assertNotNull(phone.find("意见反馈"))
        // An absent native ad view counts as zero children, the same as an empty one.
        assertEquals(0, (phone.find("nativeAdView") as? android.view.ViewGroup)?.childCount ?: 0)

        // a caller's loading and failure callbacks hear of the no-fill interstitial
        val heard = mutableListOf<String>()
        InterstitialAdHelper.showInterstitialAd(phone.top as FragmentActivity, "p", null, { heard += "loading" }, { heard += "fail" }, 5000, { heard += "close" }) { heard += "next" }
        phone.settle()
        // Without fill the helper reports loading, then failure, then continues to next; the close
        // callback never runs.
        assertEquals(listOf("loading", "fail", "next"), heard)
    }

    @Test
    @Config(application = VipTipsApp::class)
    fun vipTipsDialogLeadsToTheVipPage() {
        enterApp()
        assertNotNull(phone.find("升级尊享版"))
        phone.tap("立即开通")
        assertTrue(fragmentOnTop() is VipFragment)
    }

    @Test
    @Config(application = HotLaunchApp::class)
    fun hotLaunchShowsTheSplashOnlyAfterTheIntervalAndNotDuringPayment() {
        enterApp()
        // 0 s is under the 3 s interval, so there is no hot launch; 4 s is over it, so there is
        // exactly one.
        phone.leaveAndReturn(0)
        assertEquals(0, hotLaunches())

        phone.leaveAndReturn(4)
        assertEquals(1, hotLaunches())
        assertTrue(phone.top is MainActivity)

        // While paused, a 4 s absence adds no hot launch and the count stays at 1.
        AhzyManager.pauseBgSplashAd()
        phone.leaveAndReturn(4)
        assertEquals(1, hotLaunches())
    }

    @Test
    @Config(application = AuditingApp::class)
    fun underReviewTheAuditAdShowsAtSplashAndAtMain() {
        phone.launch()
        // Waits for the review status to arrive before agreeing, so that the splash shows the
        // audit ad.
        phone.settleUntil { AuditChecker.isAuditing() }
        phone.tap("同意")
        assertTrue(phone.find("adSkip")?.let { (it as TextView).text.startsWith("跳过") } == true)
        phone.tap("adImage")
        // Tapping the ad opens a system screen whose data is the configured jump URL.
        assertEquals((phone.app as PhoneApp).auditAdJumpUrl(), phone.systemScreen?.dataString)
        phone.tap("back")
        phone.tap("wait")
        phone.tap("立即体验")
        assertTrue(phone.top is MainActivity)
        // settleUntil returns whether the close button appeared within its wait.
        assertTrue(phone.settleUntil { phone.find("adClose") != null })
        phone.tap("adClose")
        assertTrue(phone.dialogs().isEmpty())
    }
}
