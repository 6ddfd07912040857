package privacy

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.launcher.FragmentLauncher
import com.welsalia.common.module.web.WebPageFragment

/** 跳转 URL */
class WebLinkSpan(
    private val url: String, private val context: Context, private val title: String,
    private val color: Int?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            WebPageFragment.Companion.start(context, url, title, false, null, true, true)
        } else {
            val launcher = FragmentLauncher(context).apply {
                putArg("title", title)
                putArg("html", url)
                putArg("need_close", false)
                putArgs("need_toolbar", true)
                putArg("need_status_bar", true)
                putArg("close_color", null)
            }
            launcher.launch(WebPageFragment::class.java)
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            // A null color falls back to colorPrimary, then to green if the theme lacks it. The
            // underline is removed in every case unless an exception interrupts.
            if (color != null)
                ds.color = color
            else {
                val typedArray =
                    context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                ds.color = typedArray.getColor(0, Color.GREEN)
                typedArray.recycle()
            }
            ds.isUnderlineText = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
