package app.vip

import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

/**
 * Forwards result events to the VIP fragment, without a user.
 */
class VipFragmentResultLambda(val fragment: AhzyVipFragment<ViewBinding, AhzyVipViewModel>) : Function3<Boolean, Int?, String?, Unit> {
    /**
     * Passes null as the user; vipState, source and message go through unchanged.
     */
    override fun invoke(vipState: Boolean, source: Int?, message: String?) {
        fragment.handleResult(vipState, null, source, message)
    }
}
