package app.vip

import com.welsalia.common.module.mine.vip.AhzyVipFragment

/**
 * Forwards the result, code and description to the fragment's result dialog, always passing null
 * as the second argument.
 */
class ShowPurchaseResultCallback(private val fragment: AhzyVipFragment<*, *>) : (Boolean, Int?, String?) -> Unit {
    override fun invoke(result: Boolean, code: Int?, desc: String?) {
        fragment.showPurchaseResultDialog(result, null, code, desc)
    }
}
