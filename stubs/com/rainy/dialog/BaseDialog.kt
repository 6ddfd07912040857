/*
 * Stand-in for the rainy dialog library (com.rainy.dialog): the window settings its dialogs share.
 * A dialog is a DialogFragment; show(...) commits it to the fragment manager of the given
 * activity or fragment, and the settings below are applied to its window when it starts.
 */
package com.rainy.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BaseDialog : DialogFragment() {

    /** Window gravity; showInCenter overrides it. */
    var gravity: Int = Gravity.CENTER

    var showInCenter: Boolean = false

    /** The window spans the screen width. */
    var isFullWidth: Boolean = false

    /** Dim behind the window, 0..1; null keeps the theme's. */
    var backgroundDimAmount: Float? = null

    /** Blur behind the window in px (Android 12 and later); null for none. */
    var backgroundBlurRadius: Float? = null

    /** Runs once the dialog is dismissed. */
    var onFinish: (() -> Unit)? = null

    /** The window's width as a share of the screen width; 0 or less wraps the content. */
    protected var widthScale: Float = 0f

    private var outsideCancels: Boolean = true

    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setCancelOutside(cancelOutside: Boolean) {
        outsideCancels = cancelOutside
    }

    fun setTouchOutside(touchOutside: Boolean) = setCancelOutside(touchOutside)

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, javaClass.name)
    }

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, javaClass.name)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // A dialog that can't be cancelled can't be cancelled by a touch outside either.
        dialog.setCanceledOnTouchOutside(outsideCancels && isCancelable)
        val window = dialog.window ?: return
        // The layout draws its own background, edge to edge.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val width = when {
            isFullWidth -> ViewGroup.LayoutParams.MATCH_PARENT
            widthScale > 0f -> (resources.displayMetrics.widthPixels * widthScale).toInt()
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(if (showInCenter) Gravity.CENTER else gravity)
        backgroundDimAmount?.let {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(it)
        }
        backgroundBlurRadius?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                window.setBackgroundBlurRadius(it.toInt())
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onFinish?.invoke()
    }
}
