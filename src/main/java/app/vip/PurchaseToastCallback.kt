/*
 * Reports a purchase outcome. Loading is hidden in every case. Success shows a toast and opens the
 * splash activity, and failure shows the description or a fixed default message.
 */
package app.vip

import com.welsalia.common.module.mine.vip.AhzyVipFragment
import prefs.ToastUtils

class PurchaseToastCallback(private val fragment: AhzyVipFragment<*, *>) : (Boolean, Int?, String?) -> Unit {
    override fun invoke(result: Boolean, code: Int?, desc: String?) {
        fragment.viewModelAhzy.hideLoading()
        if (result) {
            ToastUtils.showSuccess(fragment, "购买成功")
            fragment.startSplashActivity()
        } else {
            ToastUtils.showError(fragment, desc ?: "购买失败，请稍后再试")
        }
    }
}
