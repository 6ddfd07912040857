/*
 * Stand-in for the rainy dialog library (com.rainy.dialog.CommonDialog): a DialogFragment whose
 * content is a plain view the caller hands over; the caller's action then runs on (view, dialog).
 * The obfuscated names some callers use are aliases of the readable members.
 */
package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class CommonDialog : BaseDialog() {

    private var panelView: View? = null

    private var panelAction: ((View, Dialog) -> Unit)? = null

    var OooOo: View?
        get() = panelView
        set(value) {
            panelView = value
        }

    /** A layout to inflate as the content when no view is handed over. */
    var OooOoO: Int = 0

    var OooOO0O: ((View, Dialog) -> Unit)?
        get() = panelAction
        set(value) {
            panelAction = value
        }

    fun setDialogView(view: View) {
        panelView = view
    }

    fun setViewDialogAction(action: (View, Dialog) -> Unit) {
        panelAction = action
    }

    fun setDialogPanelVerticalGravity(gravity: Int) {
        this.gravity = gravity
    }

    /** The window's width as a share of the screen width. */
    fun setDialogScreenScale(scale: Float) {
        widthScale = scale
    }

    fun OooOOoo(action: (View, Dialog) -> Unit) = setViewDialogAction(action)

    fun OooOOO0(gravity: Int) = setDialogPanelVerticalGravity(gravity)

    fun OooOOOO(scale: Float) = setDialogScreenScale(scale)

    fun OooOOo0(fragment: Fragment) = show(fragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = panelView ?: if (OooOoO != 0) inflater.inflate(OooOoO, container, false) else return null
        // A view shown before (the dialog was recreated) leaves its old window first.
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        panelAction?.invoke(view, requireDialog())
    }
}
