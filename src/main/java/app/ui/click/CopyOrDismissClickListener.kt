package app.ui.click

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.download.AuditChecker
import com.welsalia.common.data.bean.HttpLog
import android.app.Activity
import com.bririvik.touping.module.vip.VipFragment
import com.qmuiteam.qmui.widget.section.QMUISection
import prefs.ToastUtils

/**
 * kind 0 expects a section target and an activity owner (the HTTP log page). Any other kind expects a Dialog
 * (or null) and a VipFragment. A mismatched pair throws ClassCastException.
 */
class CopyOrDismissClickListener (val target: Any?, val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val section = target as QMUISection<*, *>
                val activity = owner as Activity
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", (section.header as HttpLog).response)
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
