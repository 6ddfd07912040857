package app.ui.click

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.download.AuditChecker
import com.welsalia.common.data.bean.HttpLog
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.bririvik.touping.module.vip.VipFragment
import com.qmuiteam.qmui.widget.section.OooO00o_2
import prefs.ToastUtils

/**
 * kind 0 expects a section target and an HttpLogActivity owner. Any other kind expects a Dialog
 * (or null) and a VipFragment. A mismatched pair throws ClassCastException.
 */
class CopyOrDismissClickListener (val target: Any, val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val section = target as OooO00o_2<*, *>
                val activity = owner as HttpLogActivity
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", (section.OooO00o as HttpLog).response)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort(activity, "已复制")
            }
            else -> {
                // With as?, a null or non-Dialog target just skips the dismiss, but the
                // VipFragment cast below still throws on a wrong owner.
                val dialog = target as? Dialog
                val fragment = owner as VipFragment
                dialog?.dismiss()
                if(AuditChecker.isOperationEnabled("vip_back2_dialog"))
                    fragment.showBackDialog()
            }
        }
    }
}
