/*
 * Adapts a plain function to a LiveData Observer, passing each value straight through.
 */
package musicpreview.callbacks

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        callback.invoke(value)
    }
}
