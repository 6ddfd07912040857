/*
 * Configures the good-comment dialog through the CommonBindDialog passed in. It sets the layout to
 * show and registers a binding callback. That callback wires cancel to dismiss the dialog and
 * confirm to a GoodCommentLaunchListener.
 */
package app.dialogs

import androidx.viewbinding.ViewBinding
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.rainy.dialog.CommonBindDialog

class GoodCommentDialogInitLambda(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : (CommonBindDialog<AhzyDialogGoodCommentBinding>) -> Unit {

    override fun invoke(bindDialog: CommonBindDialog<AhzyDialogGoodCommentBinding>) {
        with(bindDialog) {
            OooOoO = R.layout.ahzy_dialog_good_comment
            // The confirm listener gets both bindDialog, through which it writes a preference, and
            // the live dialog, which it dismisses.
            OooOOoo { mBinding, dialog ->
                mBinding.cancel.setOnClickListener(DialogDismissListener(dialog, 0))
                mBinding.confirm.setOnClickListener(
                    GoodCommentLaunchListener(this@GoodCommentDialogInitLambda.activity, bindDialog, dialog)
                )
            }
        }
    }
}
