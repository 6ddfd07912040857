/*
 * Stand-in for the rainy dialog library (com.rainy.dialog.CommonBindDialog): a DialogFragment whose
 * content is a data-binding layout. The layout is inflated with DataBindingUtil, its root becomes
 * the dialog's content view, and the caller's binder then runs on (binding, dialog).
 * The obfuscated names some callers use are aliases of the readable members.
 */
package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

open class CommonBindDialog<B : ViewDataBinding> : BaseDialog() {

    /** The data-binding layout to show. */
    var layoutId: Int = 0

    var showDialogIdRes: Int
        get() = layoutId
        set(value) {
            layoutId = value
        }

    var OooOoO: Int
        get() = layoutId
        set(value) {
            layoutId = value
        }

    /** Runs once the layout is bound, with the binding and the dialog showing it. */
    var onCreateFinished: ((B, Dialog) -> Unit)? = null

    private var binding: B? = null

    fun bindView(binder: (B, Dialog) -> Unit) {
        onCreateFinished = binder
    }

    fun setAction(binder: (B, Dialog) -> Unit) = bindView(binder)

    fun OooOOoo(binder: (B, Dialog) -> Unit) = bindView(binder)

    fun OooOO0(cancelable: Boolean) = setDialogCancelable(cancelable)

    fun OooOO0O(cancelOutside: Boolean) = setCancelOutside(cancelOutside)

    /** The window's width as a share of the screen width. */
    fun OooOOOO(widthScale: Float) {
        this.widthScale = widthScale
    }

    /** The dialog's theme. */
    fun OooOOOo(styleRes: Int) {
        setStyle(STYLE_NORMAL, styleRes)
    }

    fun OooOOo0(fragment: Fragment) = show(fragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bound: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
            ?: error("layout $layoutId has no data binding")
        binding = bound
        return bound.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateFinished?.invoke(binding!!, requireDialog())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
