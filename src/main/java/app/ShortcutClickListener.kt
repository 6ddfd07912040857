/*
 * Click listener whose action depends on kind. Kind 0 asks a fragment's view model to retry, and
 * any other value opens the system uninstall screen for the activity's own package.
 */
package app

import android.content.Intent
import android.net.Uri
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.module.mine.shortcut.AhzyShortcutUninstallActivity

class ShortcutClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BaseVMFragment<*, *>).requireViewModel().retry()
            else -> {
                val activity = target as AhzyShortcutUninstallActivity
                // Open the system uninstall screen for this app; failures are ignored
                runCatching {
                    // The package: URI carrying this app's package name tells ACTION_DELETE which
                    // app to remove.
                    val uri = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(Intent(Intent.ACTION_DELETE, uri))
                }
            }
        }
    }
}
