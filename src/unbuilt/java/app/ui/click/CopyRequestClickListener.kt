/*
 * On click, copies an HttpLog request to the clipboard, starting at its first "http", and shows a
 * short toast on the activity. The HttpLog is cast from the section's OooO00o.
 */
package app.ui.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.welsalia.common.data.bean.HttpLog
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.qmuiteam.qmui.widget.section.OooO00o_2
import prefs.ToastUtils

class CopyRequestClickListener (val section: OooO00o_2<*, *>, val activity: HttpLogActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val request = (section.OooO00o as HttpLog).request
        // Copy the request starting at its URL
        val clip = ClipData.newPlainText(
            "Copied Text",
            request.substring(request.indexOf("http"))
        )
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort(activity, "已复制")

    }
}
