/*
 * Blends two ARGB colours by fraction through a fresh ArgbEvaluator on each call.
 */
package util

import android.animation.ArgbEvaluator

/**
 * 颜色渐变：fraction 为 0 时是 from，为 1 时是 to
 */
object ColorEvaluator {
    @JvmStatic
    fun evaluate(from: Int, to: Int, fraction: Float): Int = ArgbEvaluator().evaluate(fraction, from, to) as Int
}
