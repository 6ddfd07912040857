/*
 * Serves three dialog actions from one click handler, chosen by mode. Target and extra are
 * untyped, and each mode casts them to the types it expects, so callers must pair each mode with
 * matching arguments. Mode 0 closes a dialog and then clears the ad tag through the activity. Mode
 * 1 stops an audit ad view and runs a callback. Any other mode drives a SweetDialog.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding
import ad.audit.AuditAdView
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.rainy.dialog.SweetDialog

class DialogActionClickListener(
    private val target: Any?,
    private val extra: Any?,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = target as Dialog?
                val activity = extra as AhzyMainActivity<ViewBinding, AhzyViewModel>
                dialog?.dismiss()
                activity.afterCloseDialog(ClearAdTagLambda)
            }
            1 -> {
                val adView = target as AuditAdView
                val callbackFn = extra as () -> Unit

                // The countdown is cancelled before the callback runs, so it cannot fire
                // afterwards. A view with no job is skipped.
                adView.countdownJob?.cancel()
                callbackFn.invoke()
            }
            else -> {
                val popupParams = target as SweetDialog.OooO00o_2
                val sweetDialog = extra as SweetDialog

                // 按配置决定点击后是否关闭弹窗
                if (popupParams.OooO0oo) {
                    sweetDialog.dialog?.dismiss()
                }
                // The action callback runs whether or not the dialog was dismissed, and nothing
                // runs when it is null.
                popupParams.OooO?.invoke()
            }
        }
    }
}
