/*
 * Sets a view's background; passing null removes it.
 */
package util

import android.graphics.drawable.Drawable
import android.view.View

/**
 * 视图工具
 */
object ViewUtils {
    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable?) {
        view.background = drawable
    }
}
