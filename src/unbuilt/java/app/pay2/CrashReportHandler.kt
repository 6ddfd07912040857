/*
 * Acts as a thread and throwable callback. If there is a current activity, it launches the crash
 * screen with the stack trace, and then it always kills its own process.
 */
package app.pay2

import android.content.Intent
import android.os.Process
import app.launcher.FragmentLauncher
import com.welsalia.common.module.mine.crash.AhzyCrashActivity

/**
 * Opens the crash screen from the current activity, then kills the process.
 */
class CrashReportHandler(
    private val baseApplication: BaseApplication
) : (Thread, Throwable) -> Boolean {

    override fun invoke(thread: Thread, e: Throwable): Boolean {
        baseApplication.activityCallbacks.currentActivity?.let { topActivity ->
            val crashStack = e.stackTraceToString()
            FragmentLauncher(topActivity).apply {
                putArgs("crash_log", crashStack)
                // The flag is set before startActivity so that it applies to this launch.
                this.flag = Intent.FLAG_ACTIVITY_NEW_TASK
            }.startActivity(AhzyCrashActivity::class.java, null)
        }
        // This also runs when no activity was found, so in that case no crash screen appears.
        Process.killProcess(Process.myPid())
        return true
    }
}
