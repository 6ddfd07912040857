/*
 * Purchases a good when invoked. A VIP user goes to the splash activity. Otherwise it uses the
 * given good or the pre-selected one, shows the paying dialog and pauses the background splash ad.
 * It then launches ApplyAlipaySignLambda as a main-scope coroutine block. This path has no login
 * check, and results go to a PayResultCallback.
 */
package app.vip

import android.app.Application
import app.pay2.AhzyManager
import app.pay2.ApplyAlipaySignLambda
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import locator.ServiceLocator

class PurchaseWithIdAction(private val fragment: AhzyVipFragment<*, *>, private val goodInfo: GoodInfo?) : () -> Unit {
    override fun invoke() {
        val ahzyManager = AhzyManager.instance
        val context = fragment.requireContext()
        if (ahzyManager.isVip(context)) {
            fragment.startSplashActivity()
        } else {
            fragment.viewModelAhzy.showFinalPurchasing()
            // If both goods are null, nothing after showFinalPurchasing runs.
            val currentGood = goodInfo ?: fragment.viewModelAhzy.preSelectGoodInfo.value?.goodInfo
            currentGood?.let {
                fragment.payingDialog.show(fragment)
                val activity = fragment.requireActivity()
                val callback = PayResultCallback(fragment)
                ahzyManager.pauseBgSplashAd()

                val application = ServiceLocator.get(Application::class.java)
                // The block receives the good's id and real price. The discount price is converted
                // to Double, with 0.0 when it is null, and the last two arguments are always null.
                MainScope().launch(
                    block = ApplyAlipaySignLambda(
                        activity,
                        callback,
                        application,
                        currentGood.id,
                        currentGood.realPrice,
                        currentGood.discountPrice?.toDouble() ?: 0.0,
                        null,
                        null
                    )
                )
            }
        }
    }
}
