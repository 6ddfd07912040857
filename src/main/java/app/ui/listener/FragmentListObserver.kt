/*
 * Routes each LiveData emission by obtainType. With 0, the value is treated as a list and a fresh
 * mutable copy goes to the target fragment's adapter. Any other value treats the target as a
 * callback and passes the emission through.
 */
package app.ui.listener

import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.BaseListFragment

class FragmentListObserver<T>(
    val target: Any, val obtainType: Int
) : Observer<T> {
    override fun onChanged(it: T) {
        when (obtainType) {
            0 -> {
                // These casts are unchecked at compile time, so a wrong target or value type fails
                // with ClassCastException when the value is emitted.
                val fragmentListReceiver = target as BaseListFragment<*, *, Any?>
                val data = it as List<Any?>
                fragmentListReceiver.adapter.submitList(data.toMutableList())
            }
            else -> {
                val callback = target as (t: T) -> Unit
                callback.invoke(it)
            }
        }
    }
}
