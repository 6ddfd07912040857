/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight to it.
 */
package app.ui.observer

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
