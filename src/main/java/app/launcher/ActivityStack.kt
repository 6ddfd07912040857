/*
 * Holds a process-wide stack of activity records; push appends one per call, so repeats create
 * duplicates, and remove drops only the first record matching that activity.
 */
package app.launcher

import android.app.Activity
import java.util.Stack

/**
 * 记录已打开的Activity
 */
internal object ActivityStack {

    private val activityStack = Stack<ActivityRecord>()

    fun push(activity: Activity, extra: String?) {
        activityStack.add(ActivityRecord(activity, activity::class.java.simpleName, extra))
    }

    fun remove(activity: Activity) {
        activityStack.find { it.activity == activity }?.let {
            activityStack.remove(it)
        }
    }

    class ActivityRecord(val activity: Activity, val activityName: String, val extra: String?)
}
