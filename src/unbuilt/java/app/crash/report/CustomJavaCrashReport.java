/*
 * Adds to the shared crash report body only an app header built from the session parameters, the
 * stored app id and the device id; it records no process name and does not call
 * CrashReporter.attachCrashInfo.
 */
package app.crash.report;

import app.session.AppGlobals;
import report.AppInfo;
import report.JsonParams;

import android.content.Context;

import com.bytedance.t.er.h;

@Deprecated
public class CustomJavaCrashReport extends BaseCrashReport {

    public CustomJavaCrashReport(Context context, ActivityLifecycleTracker tracker, BatteryInfo info) {
        super(h.CUSTOM_JAVA, context, tracker, info);
    }

    @Override
    public JsonParams collect(JsonParams data) {
        JsonParams jsonParams = super.collect(data);

        AppInfo appInfo = AppInfo.of(context);
        appInfo.setHeaders(AppGlobals.sessionMonitor.getParams());
        appInfo.setAppId(AppGlobals.getStore().getAppId());
        appInfo.setDeviceId(sdkInfo.getDeviceId());
        jsonParams.addHeader(appInfo);
        return jsonParams;
    }
}
