package app.vip

import androidx.viewbinding.ViewBinding
import app.pay2.UserInfoManager
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

/**
 * Fetches the user info with the VIP fragment's context and returns the result.
 */
suspend fun AhzyVipFragment<ViewBinding, AhzyVipViewModel>.loadUserInfo() =
    UserInfoManager.instance.fetchUserInfo(requireContext())
