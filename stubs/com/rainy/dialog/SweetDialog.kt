/*
 * Stand-in for the rainy dialog library (com.rainy.dialog.SweetDialog): a DialogFragment with
 * buttons. Callers only handle a button's click: dismiss the dialog if the button says so, then
 * run its action. ButtonWrapper is the button; OooO00o_2 is the same button under the obfuscated
 * names other callers use.
 */
package com.rainy.dialog

import androidx.fragment.app.DialogFragment

open class SweetDialog : DialogFragment() {

    open class ButtonWrapper(
        /** Dismiss the dialog when the button is clicked. */
        val autoDismiss: Boolean,
        val onClick: (() -> Unit)?,
    )

    class OooO00o_2(autoDismiss: Boolean, onClick: (() -> Unit)?) : ButtonWrapper(autoDismiss, onClick) {
        val OooO0oo: Boolean
            get() = autoDismiss

        val OooO: (() -> Unit)?
            get() = onClick
    }
}
