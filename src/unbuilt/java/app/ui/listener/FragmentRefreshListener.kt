/*
 * Serves as both an action listener and a swipe-refresh listener. fragment and layout are typed
 * Any and cast only inside onRefresh, so a wrong type throws ClassCastException when a swipe
 * arrives, not at construction.
 */
package app.ui.listener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import components.AdComponent
import events.Action

class FragmentRefreshListener(
    val fragment: Any, val layout: Any
) : Action.Listener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * p1 must be an AdComponent; each invocation starts an ad load.
     */
    override fun invoke(p1: Any) {
        val unitedAdManager = p1 as AdComponent
        unitedAdManager.loadAd()
    }

    /**
     * A swipe during an ongoing load is not queued.
     */
    override fun onRefresh() {
        val target = fragment as BaseListFragment<*, *, *>
        val refreshLayout = layout as SwipeRefreshLayout
        if (!(target.viewModel as BaseListViewModel<*, *>).loading) {
            (target.viewModel as BaseListViewModel<*, *>).refresh()
        } else {
            // The refresh indicator is cleared instead, because no new load will finish and clear
            // it.
            refreshLayout.isRefreshing = false
        }
    }
}
