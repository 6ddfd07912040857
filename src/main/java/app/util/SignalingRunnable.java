/*
 * Runs a wrapped task, then opens a condition variable so a waiting thread wakes when the task
 * finishes.
 */
package app.util;

import android.os.ConditionVariable;

/**
 * Executes some other Runnable and signals a ConditionVariable upon
 * completion.
 */
public class SignalingRunnable implements Runnable {
    public final ConditionVariable done;
    public final Runnable runnable;

    public SignalingRunnable(Runnable runnable, ConditionVariable done) {
        this.runnable = runnable;
        this.done = done;
    }

    @Override
    public void run() {
        // Opening in finally releases waiters even if the task throws.
        try {
            runnable.run();
        } finally {
            done.open();
        }
    }
}
