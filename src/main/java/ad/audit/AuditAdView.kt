/*
 * Shows an ad image overlay whose controls depend on the ad type, and forwards clicks on its jump
 * and close controls to the caller's callbacks. Interstitials hide the skip control. Splash ads
 * hide the close control, move the skip control below the status bar, and run a five-step
 * countdown that ends by calling closeCallback. The countdown job is cancelled when the view
 * leaves the window, so it cannot fire after removal.
 */
package ad.audit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.download.getStatusBarHeight
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyLayoutAuditAdViewBinding
import com.welsalia.topon.TopOnGlobalCallBack
import di.KoinHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.BindingAdapters
import util.DensityUtils

class AuditAdView(
    context: Context,
    adType: TopOnGlobalCallBack.AdType,
    imageUrl: String,
    jumpCallback: () -> Unit,
    closeCallback: () -> Unit
) : FrameLayout(context) {

    /**
     * Only the SPLASH branch assigns this. For other ad types it stays null and the cancel on
     * detach does nothing.
     */
    var countdownJob: Job? = null

    init {
        val binding: AhzyLayoutAuditAdViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ahzy_layout_audit_ad_view, this, true)
        when (adType) {
            TopOnGlobalCallBack.AdType.INTERSTITIAL -> {
                binding.adSkip.visibility = View.GONE
            }

            TopOnGlobalCallBack.AdType.SPLASH -> {
                binding.adClose.visibility = View.GONE//开屏没有关闭
                with(binding.adSkip) {
                    val lp = layoutParams as LayoutParams
                    val statusBarHeight = getStatusBarHeight(context)
                    // Building a splash view before Koin has started throws from the constructor.
                    val koinApplication = KoinHolder.application
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    val appContext = koinApplication.koin.get<Context>()
                    // Only the top margin changes, to 15dp plus the status bar height. The other
                    // margins are kept as they were.
                    lp.setMargins(lp.leftMargin, DensityUtils.dp2px(appContext, 15) + statusBarHeight, lp.rightMargin, lp.bottomMargin)
                    // Setting layoutParams again makes the view apply the changed margin.
                    layoutParams = lp
                }

                // 启动倒计时
                countdownJob = MainScope().launch {
                    // Counts down from the constructor, not from attach. Each label shows for one
                    // second, so the close callback runs about five seconds after creation.
                    for (i in 5 downTo 1) {
                        binding.adSkip.text = "跳过 $i"
                        delay(1000)
                    }
                    binding.adSkip.text = "跳过"
                    // 倒计时结束，触发关闭回调
                    closeCallback()
                }
            }

            else -> {}
        }

        BindingAdapters.setImageSrcWithFallbacks(binding.adImage, imageUrl, null, null)
        binding.onClickJump = View.OnClickListener {
            jumpCallback()
        }
        binding.onClickClose = View.OnClickListener {
            closeCallback()
        }
    }

    /**
     * Cancels before the super call, so a countdown still running cannot call closeCallback on a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        // View 被移除时取消协程
        countdownJob?.cancel()
        super.onDetachedFromWindow()
    }
}
