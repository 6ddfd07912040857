/*
 * Wires a confirm dialog's two buttons. Cancel only dismisses, while confirm dismisses first and
 * then calls HomeFragment.initScreenCapture with the owning fragment.
 */
package com.bririvik.touping.module.main.home

import android.app.Dialog
import android.view.View
import com.bririvik.touping.R

/**
 * 结束投屏确认框：取消关闭，确认后结束投屏
 */
class BindDialogHandler(private val fragment: HomeFragment) : (View, Dialog) -> Unit {
    override fun invoke(view: View, dialog: Dialog) {
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            dialog.dismiss()
            HomeFragment.initScreenCapture(fragment)
        }
    }
}
