/*
 * Opens the VIP page when AhzyManager reports that the user is not VIP, and does nothing
 * otherwise.
 */
package app.mine

import androidx.viewbinding.ViewBinding
import app.pay2.AhzyManager
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.module.mine.AhzyMineViewModel

class CheckLoginAction(
    private val fragment: AhzyMineFragment<*, *>
) : () -> Unit {

    override fun invoke() {
        // requireContext throws if the fragment is not attached.
        val ctx = fragment.requireContext()
        if (!AhzyManager.instance.isVip(ctx)) {
            fragment.openVipPage()
        }
    }
}
