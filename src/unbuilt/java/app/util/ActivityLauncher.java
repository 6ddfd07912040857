/*
 * Runnable that opens the pay intent. It uses the task's activity when one exists and otherwise
 * falls back to the reporter's context. If the launch throws, it records the error, runs
 * ActivityFallback, sets the task's resultStatus to "scheme_failed" and wakes one thread waiting
 * on the shared lock. Only this failure path notifies the lock here.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.stat.StatReporter;

public class ActivityLauncher implements Runnable {
    public final PayTask task;
    public final Intent intent;
    public final Object lock;

    public ActivityLauncher(PayTask task, Intent intent, Object obj) {
        this.task = task;
        this.intent = intent;
        this.lock = obj;
    }

    /**
     * A null activity is logged as ErrActNull2 before falling back to the reporter's context. If
     * that context is also null, nothing is started and no result is set.
     */
    @Override
    public void run() {
        Context publicContext;
        try {
            Activity activity = this.task.activity;
            if (activity != null) {
                activity.startActivity(this.intent);
            } else {
                StatReporter.logEvent(this.task.reporter, "biz", "ErrActNull2", "");
                if (this.task.reporter.context != null) {
                    publicContext = this.task.reporter.context;
                    publicContext.startActivity(this.intent);
                }
            }
        } catch (Throwable e) {
            StatReporter.logError(this.task.reporter, "biz", "ErrActEx2", e);
            ActivityFallback.fallback("alipaySdk", "startActivityEx", this.task.activity, this.task.reporter);
            // The status is written while holding the monitor, so the waiting thread sees
            // "scheme_failed" once notify wakes it.
            synchronized (this.lock) {
                try {
                    this.task.resultStatus = "scheme_failed";
                    this.lock.notify();
                } catch (Throwable e2) {
                    StatReporter.logError(this.task.reporter, "biz", "BSAResultEx", e2);
                }
            }
        }
    }

}
