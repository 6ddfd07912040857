/*
 * Stand-in for the dialog library's factory (a renamed copy; not served): builds a plain dialog from
 * a configuration block or a builder.
 */
package dialog

import com.rainy.dialog.CommonDialog

object CommonDialogFactory {

    fun create(init: CommonDialog.() -> Unit): CommonDialog = CommonDialog().apply(init)

    fun createFrom(builder: (CommonDialog) -> Unit): CommonDialog = CommonDialog().apply(builder)
}
