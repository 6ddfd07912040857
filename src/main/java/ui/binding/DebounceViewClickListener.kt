/*
 * Forwards a click to the wrapped listener only when over interval milliseconds, 500 by default,
 * have passed since the last forwarded one.
 */
package ui.binding

import android.view.View

class DebounceViewClickListener(
    val interval: Int?,
    val callBack: View.OnClickListener
) : View.OnClickListener {
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val time = interval ?: 500
        if (currentTimeMillis - lastClickTime > time) {
            lastClickTime = currentTimeMillis
            callBack.onClick(v)
        }
    }

}
