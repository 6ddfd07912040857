/*
 * Post-login callback that reads VIP status with the fragment's context. Both requireContext and
 * requireActivity throw if the fragment is detached.
 */
package app.home.callbacks

import app.pay2.AhzyManager
import com.bririvik.touping.module.main.home.HomeFragment
import com.bririvik.touping.module.vip.VipFragment

/**
 * 登录后：不是会员时打开会员页
 */
class VipCheckAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        if (!AhzyManager.isVip(fragment.requireContext())) {
            VipFragment.startVipPage(fragment.requireActivity())
        }
    }
}
