/*
 * Handles a click in one of two ways. Mode 0 dismisses a dialog and ignores a null one. Any other
 * mode treats target as an AhzyShortcutUninstallActivity and performs its back press.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import com.welsalia.common.module.mine.shortcut.AhzyShortcutUninstallActivity

class DialogDismissListener(
    private val target: Any?,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = target as Dialog?
                dialog?.dismiss()
            }
            else -> {
                val activity = target as AhzyShortcutUninstallActivity
                activity.onBackPressed()
            }
        }
    }
}
