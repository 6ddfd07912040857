/*
 * On click, dismisses the dialog if one was given, then runs the disagree callback, or finishes
 * the activity when no callback was supplied.
 */
package privacy

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity

/** 不同意 */
class DisagreeClickListener(
    private val dialog: Dialog?,
    private val disagreeCallback: (() -> Unit)?,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog?.dismiss()
        if (disagreeCallback != null)
            disagreeCallback.invoke()
        else
            activity.finish()
    }
}
