/*
 * Runs a purchase when invoked. A VIP user goes straight to the splash activity. Otherwise it
 * shows the final purchasing state and takes the good given at construction or the view model's
 * pre-selected one. It then shows loading, requires a current user and pauses the background
 * splash ad. Last, it starts an Alipay payment flow in a main-thread coroutine. The outcome goes
 * to a PurchaseToastCallback.
 */
package app.vip

import android.app.Application
import app.pay2.AhzyManager
import app.pay2.AlipayPaymentFlow
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import di.ServiceLocator

class PurchaseAction(private val fragment: AhzyVipFragment<*, *>, private val goodInfo: GoodInfo?) : () -> Unit {
    override fun invoke() {
        val ahzyManager = AhzyManager.instance
        val context = fragment.requireContext()
        if (ahzyManager.isVip(context)) {
            fragment.startSplashActivity()
        } else {
            fragment.viewModelAhzy.showFinalPurchasing()
            // A null goodInfo falls back to the pre-selected good. If both are null, the let block
            // is skipped and only showFinalPurchasing has run.
            val currentGood = goodInfo ?: fragment.viewModelAhzy.preSelectGoodInfo.value?.goodInfo
            currentGood?.let {
                fragment.viewModelAhzy.showLoading()
                val activity = fragment.requireActivity()
                val callback = PurchaseToastCallback(fragment)
                // With no current user the callback reports the failure, which also hides the
                // loading indicator.
                ahzyManager.getCurrentUser(activity)
                    ?: return callback(false, 10000, "please login first")

                ahzyManager.pauseBgSplashAd()

                val application = ServiceLocator.get(Application::class.java)
                MainScope().launch {
                    AlipayPaymentFlow(application, currentGood, callback, emptyMap(), activity).start()
                }
            }
        }
    }
}
