/*
 * Stand-in for the dialog library's factory (its second renamed copy): builds a plain view dialog.
 */
package dialogs

import com.rainy.dialog.CommonDialog

object CommonDialogFactory {

    fun create(init: CommonDialog.() -> Unit): CommonDialog = CommonDialog().apply(init)
}
