/*
 * Click listener for an activity. Kind 0 triggers back navigation, and any other value expects an
 * HttpLogActivity, rewrites FileLogInterceptor's log file and reloads the list.
 */
package app

import android.view.View
import app.net.FileLogInterceptor
import com.welsalia.base.arch.BaseActivity
import com.welsalia.common.module.mine.httplog.HttpLogActivity

class ActivityClickListener(
    activity: BaseActivity,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Kept as Any and cast in onClick to the type each kind needs.
     */
    @JvmField val target: Any = activity

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BaseActivity).onBackPressed()
            else -> {
                val activity = target as HttpLogActivity
                // Clear the stored HTTP log, then reload the list
                FileLogInterceptor.logFile.writeText("")
                activity.loadLogs()
            }
        }
    }
}
