/*
 * Payment callback: on failure it dismisses the fragment's loading dialog and toasts msg, or a
 * busy fallback when msg is null; on success it only stores the Long argument as payId, and
 * payState is ignored.
 */
package app.vip

import com.welsalia.common.module.mine.vip.AhzyVipFragment
import prefs.showToast

internal class PayResultCallback(
    private val fragment: AhzyVipFragment<*, *>,
) : (Boolean, Long?, Int?, String?) -> Unit {
    override fun invoke(success: Boolean, user: Long?, payState: Int?, msg: String?) {
        if (!success) {
            fragment.loadingDialog().dismissAllowingStateLoss()
            fragment.showToast(msg ?: "服务繁忙，请稍后再试")
        } else {
            fragment.payId = user
        }
    }
}
