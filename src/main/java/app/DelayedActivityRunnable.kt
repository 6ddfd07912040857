/*
 * Runnable shared by two delayed jobs and picked by kind: 0 finishes ActivityVisibilityCallback's
 * pause check, and any other value reports an ad task to its manager. target and activity are
 * untyped and cast to what each kind expects.
 */
package app

import android.app.Activity
import app.ad.AdManager
import app.ad.AdTask
import app.pay2.SplashLifecycleCallbacks

class DelayedActivityRunnable(
    @JvmField val target: Any,
    @JvmField val activity: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as ActivityVisibilityCallback
                val act = activity as Activity
                if (callback.resumed && callback.paused) {
                    // Still paused after the delay: the app went to the background
                    callback.resumed = false
                    // Kind 0 also needs the callback to be a SplashLifecycleCallbacks, whose owner
                    // stores the time the app left the foreground.
                    val splashCallbacks = callback as SplashLifecycleCallbacks
                    splashCallbacks.owner.backgroundTime = System.currentTimeMillis()
                } else {
                    // Taken when resumed is false or paused was cleared, and it passes the
                    // activity captured at pause time.
                    callback.onActivityReady(act)
                }
            }

            else -> {
                val request = target as AdManager.Request
                val task = activity as AdTask
                request.manager.onAdFinished(task)
            }
        }
    }
}
