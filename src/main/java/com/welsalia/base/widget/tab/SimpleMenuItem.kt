/*
 * A text view that shows an icon as its left compound drawable.
 */
package com.welsalia.base.widget.tab

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 底部标签的图标：以左侧复合图片显示
 */
class SimpleMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setIcon(icon: Drawable?) {
        // setCompoundDrawables draws only within set bounds, so the icon gets its intrinsic size
        // first. A null icon removes the left drawable.
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        setCompoundDrawables(icon, null, null, null)
    }
}
