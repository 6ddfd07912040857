package app.nativead

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * 原生广告渲染用的尺寸换算与链接点击
 */
object AdViewUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    /** 点击后在浏览器中打开 url */
    fun bindUrlClick(view: View, url: String?) {
        view.setOnClickListener {
            // NEW_TASK lets the view's context start the browser even when that context is not an
            // activity.
            it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
