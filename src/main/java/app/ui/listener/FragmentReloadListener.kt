/*
 * On each event, asks the target fragment's view model to load more; the cast throws unless it is
 * a BaseListViewModel.
 */
package app.ui.listener

import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import listeners.Listener

class FragmentReloadListener(
    private val target: BaseListFragment<*, *, *>,
) : Listener {

    override fun onEvent() {
        (target.viewModel as BaseListViewModel<*>).loadMore()
    }
}
