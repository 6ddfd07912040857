/*
 * Serves activities the way FragmentListObserver serves fragments. With obtainType 0, a mutable
 * copy of the emitted list goes to the target activity's adapter; any other value forwards the
 * emission to the target as a callback.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.BaseListActivity

class ActivityListObserver<T>(
    val target: Any,
    val obtainType: Int
) : Observer<T> {
    override fun onChanged(it: T) {
        when (obtainType) {
            0 -> {
                val activityListReceiver = target as BaseListActivity<*, *, *>
                // The star-projected receiver hides the adapter's item type, so the copy is cast
                // to MutableList<Nothing> for submitList, and its elements are not type-checked.
                activityListReceiver.adapter.submitList(
                    (it as List<Any?>).toMutableList() as MutableList<Nothing>
                )
            }
            else -> {

                val callback = target as (t: T) -> Unit
                callback.invoke(it)
            }
        }
    }
}
