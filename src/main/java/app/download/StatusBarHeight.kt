/*
 * Finds the status bar height in pixels, trying the platform dimen resource first and then
 * reflection on the internal class, and any exception gives 0.
 */
package app.download

import android.content.Context

fun getStatusBarHeight(context: Context): Int {
    return runCatching {
        // 尝试通过系统资源 dimen 获取状态栏高度（无需反射，首选方式）
        val resourceId = context.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        val statusBarHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            // 兜底：若无法通过资源获取，退回反射方式
            val c = Class.forName("com.android.internal.R\$dimen")
            val obj = c.newInstance()
            val field = c.getField("status_bar_height")
            val resourceId = field.get(obj).toString().toInt()
            // A non-positive id from reflection also gives 0 instead of a resource lookup.
            if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        }
        statusBarHeight
    }.getOrDefault(0)
}
