/*
 * On click, dismisses the dialog if one was given, then runs the agree callback.
 */
package privacy

import android.app.Dialog
import android.view.View

/** 同意 */
class AgreeClickListener(private val dialog: Dialog?, private val agreeCallback: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog?.dismiss()
        agreeCallback()
    }
}
