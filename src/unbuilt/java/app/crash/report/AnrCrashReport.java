/*
 * Extends the shared crash report body: after BaseCrashReport.collect fills it, an app header is
 * built from the session parameters, the stored app id and the device id, the current process name
 * is added, and the result goes to CrashReporter.attachCrashInfo.
 */
package app.crash.report;

import app.session.AppGlobals;
import report.AppInfo;
import report.JsonParams;

import android.content.Context;

import com.bytedance.t.er.h;

import util.ProcessNameUtils;

import reporter.CrashReporter;

public class AnrCrashReport extends BaseCrashReport {

    public AnrCrashReport(Context context, ActivityLifecycleTracker tracker, BatteryInfo info) {
        super(h.ANR, context, tracker, info);
    }

    @Override
    public JsonParams collect(JsonParams data) {
        JsonParams jsonParams = super.collect(data);

        AppInfo appInfo = AppInfo.of(context);
        appInfo.setHeaders(AppGlobals.sessionMonitor.getParams());
        appInfo.setAppId(AppGlobals.getStore().getAppId());
        appInfo.setDeviceId(sdkInfo.getDeviceId());
        jsonParams.addHeader(appInfo);
        jsonParams.put("process_name", ProcessNameUtils.getProcessName(context));
        CrashReporter.attachCrashInfo(jsonParams, appInfo, type);
        return jsonParams;
    }
}
