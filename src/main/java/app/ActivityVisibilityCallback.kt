/*
 * Tracks whether the app is in the foreground by pairing activity resume and pause callbacks with
 * a 500 ms delayed check. Subclasses implement onActivityReady, which runs on the first resume and
 * on resumes that follow a completed background check.
 */
package app

import android.app.Activity
import android.os.Handler
import androidx.annotation.CallSuper
import app.lifecycle.SimpleActivityLifecycleCallbacks

abstract class ActivityVisibilityCallback : SimpleActivityLifecycleCallbacks() {

    @JvmField
    val handler = Handler()
    @JvmField
    var pendingRunnable: Runnable? = null
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    var paused = true
    @JvmField
    var resumed = false

    @CallSuper
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        // resumed is false only before the first resume or after the delayed pause check found the
        // app still paused, so switching between activities does not call onActivityReady again.
        if (!resumed) {
            onActivityReady(activity)
        }
        paused = false
        resumed = true
        // Cancels the pending pause check, so a quick switch between activities is not counted as
        // going to the background.
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    abstract fun onActivityReady(activity: Activity)

    @CallSuper
    override fun onActivityPaused(activity: Activity) {
        paused = true
        // Drops any earlier check so that only one is queued; DelayedActivityRunnable kind 0 reads
        // paused and resumed when it runs.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        handler.postDelayed(
            DelayedActivityRunnable(this, activity, 0).also { pendingRunnable = it },
            500
        )
    }
}
