package app.vip

import androidx.lifecycle.Observer

/**
 * Wraps a function as a LiveData Observer, handing each changed value to it.
 */
class ValueChangeObserver(private val function: (value: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
