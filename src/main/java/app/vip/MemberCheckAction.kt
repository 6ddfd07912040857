/*
 * Suspend handler that receives a User: when it is non-null and mStatus is true it opens the
 * fragment's VIP dialog; in every other case, null included, it shows a not-a-member toast.
 */
package app.vip

import androidx.viewbinding.ViewBinding
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import kotlinx.coroutines.CoroutineScope
import prefs.showToast

internal class MemberCheckAction(
    private val fragment: AhzyVipFragment<ViewBinding, AhzyVipViewModel>,
) : suspend (CoroutineScope, User?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, user: User?) {
        if (user != null && user.mStatus) {
            fragment.showVipDialog()
        } else {
            fragment.showToast("您当前还不是会员")
        }
    }
}
