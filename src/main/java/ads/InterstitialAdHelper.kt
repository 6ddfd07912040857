package ads

import androidx.fragment.app.FragmentActivity
import app.download.AuditChecker
import com.welsalia.topon.module.interstitial.InterstitialAdManager

object InterstitialAdHelper {

    /**
     * 显示插屏广告
     *
     * @param activity 当前 Activity
     * @param placementId 广告位 ID
     * @param auditKey 开关Key，为null则不检查；开关关闭时不展示广告，直接触发 successAction
     * @param timeoutMillis 加载策略超时时间，默认 5000ms
     * @param successAction 广告流程结束或跳过广告时触发（用于后续业务逻辑）
     */
    fun showInterstitialAd(
        activity: FragmentActivity,
        placementId: String,
        auditKey: String? = null,
        onLoading: (() -> Unit)?,
        onFail: (() -> Unit)?,
        timeoutMillis: Long = 5000,
        onClose: (() -> Unit)?,
        successAction: () -> Unit
    ) {
        // With a non-null auditKey whose operation is disabled, no ad is loaded and successAction
        // runs at once; a null key skips this check.
        if (auditKey != null && !AuditChecker.isOperationEnabled(auditKey)) {
            successAction()
            return
        }
        // successAction is passed both directly (after onFail) and as the close callback (after
        // onClose), so later business logic is reached through either path.
        onLoading?.invoke()
        InterstitialAdManager.loadAndShowInterstitialAd(
            activity,
            placementId,
            timeoutMillis,
            { onFail?.invoke(); successAction() },
            callbacks = InterstitialAdCallbacks(
                null, { onClose?.invoke(); successAction() }
            )
        )
    }

    /** 显示插屏广告，结束后执行 [callback] */
    fun showInterstitialAd(activity: FragmentActivity, placementId: String, auditKey: String?, callback: () -> Unit) =
        showInterstitialAd(activity, placementId, auditKey, null, null, 5000, null, callback)
}
