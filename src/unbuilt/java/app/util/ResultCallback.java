/*
 * Callback that stores the result status on the pay task and wakes one thread waiting on the
 * shared lock.
 */
package app.util;

import com.alipay.sdk.app.APayEntranceActivity;

import app.stat.StatReporter;

public class ResultCallback implements APayEntranceActivity.OooO00o_2 {
    public final PayTask task;
    public final Object lock;

    public ResultCallback(PayTask task, Object obj) {
        this.task = task;
        this.lock = obj;
    }

    @Override
    public void a(String resultStatus) {
        // The status is assigned before the monitor is taken, so the write is not ordered by the
        // lock as it is in ActivityLauncher's failure path.
        task.resultStatus = resultStatus;
        synchronized (lock) {
            try {
                lock.notify();
            } catch (Throwable e) {
                StatReporter.logError(task.reporter, "biz", "BSAResultEx", e);
            }
        }
    }
}
