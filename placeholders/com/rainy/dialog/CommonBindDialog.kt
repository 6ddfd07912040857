// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the SDK stand-ins helper (com.rainy.dialog).
package com.rainy.dialog

import android.app.Dialog
import androidx.fragment.app.DialogFragment

open class CommonBindDialog : DialogFragment() {
    /** 布局 */
    @JvmField
    var OooOoO: Int = 0

    var binder: ((Any, Dialog) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun <B> OooOOoo(binder: (B, Dialog) -> Unit) {
        this.binder = binder as (Any, Dialog) -> Unit
    }
}
