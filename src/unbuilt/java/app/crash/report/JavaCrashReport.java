/*
 * Extends the shared crash report body with fixed app_count and magic_tag fields and with version
 * fields remapped from the session parameters. It then adds an app header and passes the finished
 * params to CrashReporter.attachCrashInfo.
 */
package app.crash.report;

import app.session.AppGlobals;
import report.AppInfo;
import report.JsonParams;

import android.content.Context;

import com.bytedance.t.er.h;

import java.util.Map;

import reporter.CrashReporter;

public class JavaCrashReport extends BaseCrashReport {

    public JavaCrashReport(Context context, ActivityLifecycleTracker tracker, BatteryInfo info) {
        super(h.JAVA, context, tracker, info);
    }

    @Override
    public JsonParams collect(JsonParams data) {
        JsonParams jsonParams = super.collect(data);

        jsonParams.put("app_count", 1);
        jsonParams.put("magic_tag", "ss_app_log");

        Map<String, Object> params = AppGlobals.sessionMonitor.getParams();

        // Names are remapped: the session's app_version is sent as crash_version and its
        // version_name as app_version; absent keys are omitted.
        if (params.containsKey("app_version")) {
            jsonParams.put("crash_version", params.get("app_version"));
        }

        if (params.containsKey("version_name")) {
            jsonParams.put("app_version", params.get("version_name"));
        }

        if (params.containsKey("version_code")) {
            // The value is parsed as an int when its text allows, e.g. "120" becomes 120, while
            // "1.2.0" fails the parse and is sent unchanged.
            try {
                jsonParams.put("crash_version_code", Integer.parseInt(params.get("version_code").toString()));
            } catch (Exception e) {
                jsonParams.put("crash_version_code", params.get("version_code"));
            }
        }

        if (params.containsKey("update_version_code")) {
            // Same rule as version_code: parsed to int when possible, otherwise sent as is.
            try {
                jsonParams.put("crash_update_version_code", Integer.parseInt(params.get("update_version_code").toString()));
            } catch (Exception e) {
                jsonParams.put("crash_update_version_code", params.get("update_version_code"));
            }
        }

        // The header is added after the body fields, and attachCrashInfo receives the same AppInfo
        // along with this report's type.
        AppInfo appInfo = AppInfo.of(context);
        appInfo.setHeaders(AppGlobals.sessionMonitor.getParams());
        appInfo.setAppId(AppGlobals.getStore().getAppId());
        appInfo.setDeviceId(sdkInfo.getDeviceId());
        jsonParams.addHeader(appInfo);
        CrashReporter.attachCrashInfo(jsonParams, appInfo, type);
        return jsonParams;
    }
}
