/*
 * Base for runnables that carry their own Handler plus an initial delay and a repeat period;
 * subclasses decide how the period is used.
 */
package tasks;

import android.os.Handler;

/**
 * 有延迟/定时的任务
 * 自己去继承管理
 */
public abstract class DelayedTask implements Runnable {
    public Handler handler;

    public final long delay;
    public final long period;

    public DelayedTask(Handler handler, long delay, long period) {
        this.handler = handler;
        this.delay = delay;
        this.period = period;
    }
}
