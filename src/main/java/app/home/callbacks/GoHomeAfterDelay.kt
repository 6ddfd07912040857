/*
 * Coroutine step that waits one second, then starts the launcher home screen as a new task. If the
 * fragment is detached by then, nothing starts, and cancelling during the wait skips the launch.
 */
package app.home.callbacks

import android.content.Intent
import com.bririvik.touping.module.main.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 投屏开始后稍等片刻回到桌面，让电视上显示的是手机桌面
 */
class GoHomeAfterDelay(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        val home = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        fragment.activity?.startActivity(home)
    }
}
