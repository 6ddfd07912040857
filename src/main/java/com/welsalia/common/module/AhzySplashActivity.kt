/*
 * Runs the launch screen's gate sequence, starting with privacy consent. Members then move
 * straight on; while auditing, a server-provided audit ad is shown; otherwise a splash ad runs,
 * with a chain of interstitials as fallback. Every path that ends the screen goes through next,
 * which the finished flag lets act only once. next either closes the screen on a hot launch or
 * calls toNextPage. Subclasses supply the layout, the splash placement, the fallback placements
 * and the next page.
 */
package com.welsalia.common.module

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import ad.audit.AuditAdView
import ad.splash.SplashAdLoader
import ad.splash.SplashCallback
import ads.InterstitialAdCallbacks
import androidx.lifecycle.lifecycleScope
import app.download.AuditChecker
import app.pay2.AhzyManager
import app.pay2.BaseApplication
import audit.AuditMaterialLoader
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.BaseActivity
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBinding
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.interstitial.InterstitialAdManager
import prefs.getBooleanPrefOrDefault
import prefs.putPrefCommit
import kotlinx.coroutines.launch
import privacy.PrivacyDialogBinder

/**
 * 开屏页基类：首次启动先弹隐私协议（同意后继续，不同意退出），再请求开屏广告（没有时依次请求配置的插屏广告；
 * 审核期间改为展示审核广告素材），
 * 广告结束、无广告或超时后进入下一页；热启动（hot_launch）时广告结束后直接关闭
 */
abstract class AhzySplashActivity : BaseActivity() {

    /** 预加载的广告：广告位与类型 */
    class AdConfig(val placementIds: Array<String>, val adType: TopOnGlobalCallBack.AdType)

    /** 读条进度 */
    val countdown = MutableLiveData(0)

    /**
     * Several callbacks can end the screen, such as a splash dismiss or an audit skip. This flag
     * turns every call of next after the first into a no-op.
     */
    private var finished = false

    /** 开屏广告位 */
    abstract fun splashPlacementId(): String

    /** 布局 */
    abstract fun layoutResId(): Int

    /** 预加载的广告 */
    open fun preloadAds(): List<AdConfig>? = null

    /** 进入下一页 */
    abstract fun toNextPage()

    private val isHotLaunch: Boolean
        get() = intent.getBooleanExtra("hot_launch", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId())
        if (getBooleanPrefOrDefault("sp_is_agreement")) {
            loadSplashAd()
        } else {
            CommonBindDialog<DialogPrivacyPolicyLayoutBinding>()
                .apply(PrivacyDialogBinder(null, this) {
                    // Consent is committed before the ads start, so a later launch skips the
                    // dialog even if this one ends during the ad.
                    putPrefCommit("sp_is_agreement", true)
                    loadSplashAd()
                })
                .show(this)
        }
    }

    /** 会员不展示广告 */
    private fun loadSplashAd() {
        if (AhzyManager.isVip(this)) {
            next()
            return
        }
        val container = FrameLayout(this)
        // The container is laid over the subclass layout at full size, so the splash or audit ad
        // covers it.
        addContentView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (AuditChecker.isAuditing()) {
            showAuditAd(container)
            return
        }
        val loader = SplashAdLoader(this, this, splashPlacementId(), null, 5000, object : SplashCallback {
            override fun onAdClick(p0: ATAdInfo?) {
            }

            override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) = next()

            // A timeout and a no-ad error both fall back to the same list of interstitial
            // placements.
            override fun onAdLoadTimeout() = showConfiguredAds(configuredAds())

            override fun onAdLoaded(p0: Boolean) {
            }

            override fun onAdShow(p0: ATAdInfo?) {
            }

            override fun onNoAdError(p0: AdError?) = showConfiguredAds(configuredAds())
        })
        loader.container = container
        loader.splashAd.loadAd()
    }

    /** 审核期间展示服务端的审核广告素材：倒计时结束或跳过后进入下一页，没有素材时直接进入 */
    private fun showAuditAd(container: FrameLayout) {
        lifecycleScope.launch {
            val loader = AuditMaterialLoader()
            // A failed fetch is swallowed; when no material is available afterwards, the next line
            // moves on.
            runCatching { loader.fetchAuditMaterial() }
            val material = loader.auditMaterial?.materialList?.firstOrNull() ?: return@launch next()
            container.addView(AuditAdView(this@AhzySplashActivity, TopOnGlobalCallBack.AdType.SPLASH, material.material,
                { (application as BaseApplication).openAuditMaterial(this@AhzySplashActivity, material) }, { next() }))
        }
    }

    /** 配置的插屏广告位 */
    private fun configuredAds(): List<String> =
        preloadAds().orEmpty().filter { it.adType == TopOnGlobalCallBack.AdType.INTERSTITIAL }.flatMap { it.placementIds.asList() }

    /** 开屏广告没有展示时依次请求配置的插屏广告：展示后关闭即进入下一页，都没有广告时也进入下一页 */
    private fun showConfiguredAds(placementIds: List<String>) {
        // Example: with placements a and b, a is requested first. If its fourth-argument callback
        // fires, the call repeats with b, then with an empty list, which ends in next. The lambda
        // given to InterstitialAdCallbacks also calls next.
        val placementId = placementIds.firstOrNull() ?: return next()
        InterstitialAdManager.loadAndShowInterstitialAd(
            this, placementId, 5000, { showConfiguredAds(placementIds.drop(1)) }, InterstitialAdCallbacks(null) { next() }
        )
    }

    private fun next() {
        if (finished) return
        finished = true
        // A hot launch returns to the screen underneath instead of opening the next page.
        if (isHotLaunch) finish() else toNextPage()
    }
}
