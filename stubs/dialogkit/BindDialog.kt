/*
 * Stand-in for the rainy dialog library's Kotlin DSL (the dialogkit facade): builds a
 * CommonBindDialog and configures it in place, e.g.
 * bindDialog<VB> { layoutId = ...; setAction { binding, dialog -> } }.show(activity).
 */
package dialogkit

import androidx.databinding.ViewDataBinding
import com.rainy.dialog.CommonBindDialog

fun <VB : ViewDataBinding> bindDialog(config: CommonBindDialog<VB>.() -> Unit): CommonBindDialog<VB> =
    CommonBindDialog<VB>().apply(config)
