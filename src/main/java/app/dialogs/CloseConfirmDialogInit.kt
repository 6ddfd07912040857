/*
 * Sets up the app-close confirmation dialog for the main activity. An instance is passed wherever
 * a function taking the dialog is expected; it sets the layout, passes false to two setters, and
 * attaches an AppCloseConfirmLambda that holds the same activity.
 */
package app.dialogs

import androidx.viewbinding.ViewBinding
import com.welsalia.common.R
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.rainy.dialog.CommonBindDialog

class CloseConfirmDialogInit(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : (CommonBindDialog<DialogAhzyAppCloseConfirmBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogAhzyAppCloseConfirmBinding>) {
        // The layout resource is assigned first, before the other setters run.
        dialog.OooOoO = R.layout.dialog_ahzy_app_close_confirm
        dialog.OooOO0O(false)
        dialog.OooOO0(false)
        dialog.OooOOoo(AppCloseConfirmLambda(activity))
    }
}
