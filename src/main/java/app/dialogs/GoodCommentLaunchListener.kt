/*
 * Runs the good-comment flow in the activity's coroutine scope when confirm is tapped.
 * copyAndOpenAppStore receives the activity twice, the text from getCommentContent, the value 5
 * and a result callback. Only that callback changes shared state.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding
import app.download.AuditChecker
import app.pay2.AppManager
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.rainy.dialog.CommonBindDialog
import kotlinx.coroutines.launch
import prefs.putFragmentPref

/** 好评弹窗确认按钮：执行评论流程，成功后标记审核状态，最后关闭弹窗 */
class GoodCommentLaunchListener(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>,
    private val bindDialog: CommonBindDialog<AhzyDialogGoodCommentBinding>,
    private val dialog: Dialog?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.launch {
            AppManager.instance.copyAndOpenAppStore(
                activity,
                activity,
                AppManager.instance.getCommentContent(),
                5,
                { it, _ ->
                    val success = it
                    // On success, the global ad option info, if loaded, gets the status AUDITING,
                    // and true is stored under the good-comment auditor key. On failure, neither
                    // changes.
                    if (success) {
                        AuditChecker.adOptionInfo?.appStatus = "AUDITING"
                        bindDialog.putFragmentPref(
                            "sp_user_is_auditor_after_good_comment",
                            true
                        )
                    }
                    // The dialog is dismissed on both outcomes.
                    dialog?.dismiss()
                }
            )
        }
    }
}
