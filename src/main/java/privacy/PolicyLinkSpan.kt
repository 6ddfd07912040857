/*
 * Clickable text span that opens the user agreement (type 0) or the privacy policy (any other
 * type) in WebPageFragment, using the given title. For the privacy policy on the vivo channel, it
 * first installs a page callback whose agree event records a device-shield audit entry in a
 * background coroutine.
 */
package privacy

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.download.AuditChecker
import app.pay2.AppManager
import com.welsalia.common.module.web.WebPageFragment
import config.Url
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 协议点击
 */
class PolicyLinkSpan(
    private val urlType: Int, // 0 用户协议，1 隐私政策
    private val context: Context, private val title: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Only type 1 on the vivo channel sets the callback; other clicks leave whatever callback
        // WebPageFragment already holds.
        if (urlType == 1 && AppManager.instance.getChannelCode(context) == "vivo") {
            WebPageFragment.callback = PolicyCallback()
        }
        WebPageFragment.Companion.start(
            context,
            if (urlType == 0) Url.userUrl else Url.privacyUrl,
            title,
            false,
            null,
            true,
            true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            // Link text takes the theme's colorPrimary, or green if the attribute is unset, and
            // loses its underline; any error is printed and skipped.
            ds.color = typedArray.getColor(0, Color.GREEN)
            typedArray.recycle()
            ds.isUnderlineText = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    class PolicyCallback : WebPageFragment.PageCallback {
        override fun onProgress(progress: Int) {
            // ignore
        }

        override fun onAgree() {
            GlobalScope.launch {
                AuditChecker.recordDeviceShield("privacyPolicy")
            }
        }

    }
}
