/*
 * Posts a list of delayed tasks to their handlers; the constructor seeds one DeviceIdTask that
 * starts immediately and retries every 15 seconds. A kind field records whether tasks holds that
 * list or a token string, and toString formats the token case.
 */
package tasks;

import android.os.Handler;

import app.media.util.CodecQuery;
import text.StyleHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskScheduler {

    // 0: tasks holds a task list; 1: tasks holds a token string
    public final int kind;
    /**
     * Its type depends on kind: scheduleAll casts to a list without checking, so it needs kind 0.
     */
    public Object tasks;

    public TaskScheduler(Handler handler) {
        kind = 0;
        List<DelayedTask> tasks = new ArrayList<>(3);
        this.tasks = tasks;
        // Delay 0 means immediate posting; period 15000 ms is the retry interval while no device
        // id is available.
        tasks.add(new DeviceIdTask(handler, 0, 15000));
    }

    /**
     * 批量放在handler执行
     */
    public void scheduleAll() {
        ((List<DelayedTask>) tasks).size();
        for (DelayedTask task : ((List<DelayedTask>) tasks)) {
            // A Throwable from one task's posting is dropped, so the remaining tasks still get
            // scheduled.
            try {
                // A positive delay waits that many ms; zero or negative posts to the queue right
                // away.
                if (task.delay > 0) {
                    task.handler.postDelayed(task, task.delay);
                } else {
                    task.handler.post(task);
                }
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return CodecQuery.appendAndBuild(StyleHelper.startBuilder("RoleRunAsToken("), (String) tasks, ")");
            default:
                return super.toString();
        }
    }

}
