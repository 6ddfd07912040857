/*
 * Has two roles. As a SwipeRefreshLayout listener it refreshes a list activity's view model when
 * loading is allowed. As an Action listener it passes the configured ad unit id to the object it
 * receives.
 */
package app.ui.listener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welsalia.base.arch.list.BaseListActivity
import com.welsalia.base.arch.list.BaseListViewModel
import com.google.android.exoplayer2.o0OOO0o_2
import config.AdConfig
import events.Action

class ActivityRefreshListener(
    val target: Any,
) : Action.Listener, SwipeRefreshLayout.OnRefreshListener {
    override fun invoke(p1: Any) {
        val config = target as AdConfig
        // Both casts throw unless target is an AdConfig and p1 is an o0OOO0o_2.OooO0OO_2.
        val unitedAdManager = p1 as o0OOO0o_2.OooO0OO_2
            unitedAdManager.OooOOOo(config.adUnitId)
    }

    override fun onRefresh() {
        // This local shadows the property and needs a BaseListActivity, while invoke needs an
        // AdConfig, so one instance can serve only one role.
        val target = target as BaseListActivity<*, *, *>
        if ((target.viewModel as BaseListViewModel<*, *>).canLoad()) {
            (target.viewModel as BaseListViewModel<*, *>).refresh()
        } else {
            // The pull gesture has already shown the spinner, so it is cleared here when loading
            // is refused.
            target.swipeRefreshLayout?.isRefreshing = false
        }
    }
}
