/*
 * Failure handler for a suspend task: it ignores the scope and the throwable, even when non-null,
 * and only shows the fragment a fixed query-failed toast.
 */
package app.vip

import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import kotlinx.coroutines.CoroutineScope
import prefs.showToast

internal class QueryVipFailedHandler(
    private val fragment: AhzyVipFragment<ViewBinding, AhzyVipViewModel>
) : suspend (CoroutineScope, Throwable?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, e: Throwable?) {
        fragment.showToast("查询会员信息失败，请稍后再试")
    }
}
