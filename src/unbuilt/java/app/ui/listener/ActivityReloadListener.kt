/*
 * On each event, asks the activity's view model to load more; the cast throws unless it is a
 * BaseListViewModel.
 */
package app.ui.listener

import com.welsalia.base.arch.list.BaseListActivity
import com.welsalia.base.arch.list.BaseListViewModel
import listeners.Listener

class ActivityReloadListener(
    val activity: BaseListActivity<*, *, *>,
) : Listener {
    override fun onEvent() {
        (activity.viewModel as BaseListViewModel<*, *>).loadMore()
    }
}
