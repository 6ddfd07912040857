/*
 * Click action that opens the VIP dialog at once when PayManager reports VIP. Otherwise it
 * refreshes the view model, launches loadUserInfo through the view model's launch, and registers
 * MemberCheckAction to handle the result and QueryVipFailedHandler to handle failure.
 */
package app.vip

import app.pay2.PayManager
import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

internal class VipLoadAndCheck(
    private val fragment: AhzyVipFragment<ViewBinding, AhzyVipViewModel>
) : () -> Unit {
    override fun invoke() {
        if (PayManager.isVip(fragment.requireContext())) {
            fragment.showVipDialog()
        } else {
            fragment.viewModel.apply {
                refreshData()
                val coroutine = launch {
                    fragment.loadUserInfo()
                }
                coroutine.onSuccess(
                    MemberCheckAction(fragment)
                )
                coroutine.onFail(
                    QueryVipFailedHandler(fragment)
                )
            }
        }
    }
}
