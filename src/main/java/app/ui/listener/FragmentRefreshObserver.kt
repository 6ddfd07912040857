/*
 * Handles refresh state the same way. With obtainType 0, a Boolean emission drives the target
 * fragment's swipe-refresh spinner; otherwise the target is called as a callback with the value.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.BaseListFragment

class FragmentRefreshObserver<T>(
    val target: Any, val obtainType: Int
) : Observer<T> {
    override fun onChanged(it: T) {
        when (obtainType) {
            0 -> {
                val fragmentListReceiver = target as BaseListFragment<*, *, *>
                // A null emission is ignored and leaves the spinner unchanged; a missing
                // swipeRefreshLayout also turns the update into a no-op.
                val data = it as Boolean?
                if (data != null) {
                    fragmentListReceiver.swipeRefreshLayout?.isRefreshing = data
                }
            }
            else -> {
                val callback = target as (t: T) -> Unit
                callback.invoke(it)
            }
        }
    }
}
