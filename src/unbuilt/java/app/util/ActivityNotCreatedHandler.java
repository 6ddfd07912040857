/*
 * Runnable that checks whether the pay activity was ever created. If the task's reporter says it
 * was not, the handler logs ErrActNotCreated. When AppCatalog reports that the app has launched,
 * it also marks the case as handled and passes AdSwitchConfig's result to the callback, ending the
 * wait without the activity.
 */
package app.util;

import com.alipay.sdk.app.APayEntranceActivity;

import app.crash.StatsReporter;

import app.stat.StatReporter;

import core.AppCatalog;

import result.AdSwitchConfig;

public class ActivityNotCreatedHandler implements Runnable {
    public final PayTask task;
    public final APayEntranceActivity.OooO00o_2 callback;

    public ActivityNotCreatedHandler(PayTask task, APayEntranceActivity.OooO00o_2 callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        StatsReporter statsReporter = this.task.reporter;
        if (statsReporter != null && !statsReporter.activityCreated) {
            StatReporter.logEvent(statsReporter, "biz", "ErrActNotCreated", "");
            // The callback fires only after launch. Before that, the not-created state is logged
            // but neither flagged nor answered.
            if (AppCatalog.get().launched) {
                this.task.reporter.notCreatedHandled = true;
                String result = AdSwitchConfig.getResult();
                this.callback.a(result);
            }
        }
    }
}
