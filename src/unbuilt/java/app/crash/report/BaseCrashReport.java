/*
 * Builds the shared body of a crash report by filling a JsonParams with device and app state read
 * at collection time. Subclasses call collect first and then add their own header, so nothing here
 * depends on the report kind except the header provider lookup keyed by type. Data comes from the
 * activity tracker passed in, the AppGlobals state, the session's AppInfoProvider, system
 * services, storage probes and a logcat child process. Most probes are wrapped so that a failure
 * leaves a default or a missing field instead of aborting the report, and collect blocks while
 * logcat runs.
 */
package app.crash.report;

import app.session.AppGlobals;
import app.session.AppInfoProvider;
import app.session.HeaderProvider;
import npth.LogDumperThread;
import npth.LogcatTimerThread;
import report.JsonParams;
import network.NetworkClient;
import util.StorageUtils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.mj;
import com.bytedance.sdk.openadsdk.api.plugin.er_2;
import com.bytedance.t.er.h;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses pass their report kind to the constructor and extend collect; they read the public
 * fields directly.
 */
public abstract class BaseCrashReport {
    /**
     * Used for system services, the package name in isForeground and the storage directories; when
     * null, the foreground fallback is skipped and the report says background.
     */
    public Context context;
    /**
     * May be null, in which case activity_trace and running_tasks are left out and is_background
     * relies on isForeground alone.
     */
    public ActivityLifecycleTracker activityTracker;
    /**
     * Key for the header provider lookup in collect, and passed to attachCrashInfo by subclasses.
     */
    public h type;
    /**
     * Its state is read on each collect, so the battery field reflects collection time, not
     * construction time.
     */
    public BatteryInfo batteryInfo;
    public AppInfoProvider sdkInfo;

    public BaseCrashReport(h type, Context context, ActivityLifecycleTracker activityTracker, BatteryInfo batteryInfo) {
        this.type = type;
        this.context = context;
        this.activityTracker = activityTracker;
        this.batteryInfo = batteryInfo;
        // Captured once from the session monitor; if that instance is replaced later, this report
        // keeps the old one.
        this.sdkInfo = AppGlobals.sessionMonitor.instance;
    }

    /**
     * Fills and returns the same JsonParams it is given, or a new one when the argument is null.
     */
    public JsonParams collect(JsonParams jsonParams) {
        boolean isBackground;

        if (jsonParams == null) {
            jsonParams = new JsonParams();
        }

        if (this.activityTracker != null) {
            ActivityLifecycleTracker tracker = this.activityTracker;
            JSONObject activityTrace = new JSONObject();
            try {
                // Each entry describes the last activity seen at that lifecycle step together with
                // its recorded time; a JSONException stops the remaining entries, but the partial
                // object is still attached below.
                activityTrace.put("last_create_activity", tracker.describeActivity(tracker.createActivity, tracker.createTime));
                activityTrace.put("last_start_activity", tracker.describeActivity(tracker.startActivity, tracker.startTime));
                activityTrace.put("last_resume_activity", tracker.describeActivity(tracker.resumeActivity, tracker.resumeTime));
                activityTrace.put("last_pause_activity", tracker.describeActivity(tracker.pauseActivity, tracker.pauseTime));
                activityTrace.put("last_stop_activity", tracker.describeActivity(tracker.stopActivity, tracker.stopTime));
                activityTrace.put("alive_activities", tracker.getAliveActivities());
                activityTrace.put("finish_activities", tracker.getFinishActivities());
            } catch (org.json.JSONException ignored) {
            }
            jsonParams.put("activity_trace", activityTrace);
            JSONArray tasks = new JSONArray();
            try {
                ActivityManager manager = (ActivityManager) tracker.context.getSystemService(
                        Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    // Asks for at most five tasks; entries that are null or have no base activity
                    // are skipped.
                    List<ActivityManager.RunningTaskInfo> tasksInfo = manager.getRunningTasks(5);
                    if (tasksInfo != null) {
                        for (Object obj : tasksInfo) {
                            ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) obj;
                            if (runningTaskInfo != null && runningTaskInfo.baseActivity != null) {
                                try {
                                    JSONObject task = new JSONObject();
                                    task.put("id", runningTaskInfo.id);
                                    task.put("package_name", runningTaskInfo.baseActivity.getPackageName());
                                    task.put("description", runningTaskInfo.description);
                                    task.put("number_of_activities", runningTaskInfo.numActivities);
                                    task.put("number_of_running_activities", runningTaskInfo.numRunning);

                                    task.put("topActivity", runningTaskInfo.topActivity.toString());
                                    task.put("baseActivity", runningTaskInfo.baseActivity.toString());
                                    tasks.put(task);
                                } catch (org.json.JSONException ignored) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Attached whenever a tracker exists, as an empty array if the service is missing or
            // the lookup throws, or with only the tasks added before the failure.
            jsonParams.put("running_tasks", tasks);
        }
        // The start time is treated as epoch milliseconds; the readable copy is that instant
        // formatted in the default locale and time zone as year_month_day_hour_minute_second.
        long startTime = AppGlobals.startTime;
        try {
            jsonParams.put("start_time", startTime);
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss",
                    Locale.getDefault());
            String dateTime = timeFormat.format(new Date(startTime));
            jsonParams.put("app_start_time_readable", dateTime);
        } catch (Exception e) {
            mj.t(e);
        }

        // The tracker's foreground flag decides first; only when the tracker is absent or its flag
        // is false does the code ask ActivityManager, and a null context leaves the result at
        // background.
        if (this.activityTracker != null && this.activityTracker.foreground) {
            isBackground = false;
        } else {
            isBackground = true;
            boolean isForeground = this.context != null && isForeground();
            if (isForeground) {
                isBackground = false;
            }
        }
        jsonParams.put("is_background", isBackground);
        jsonParams.put("pid", android.os.Process.myPid());
        jsonParams.put("battery", batteryInfo.state);

        JSONArray plugins = new JSONArray();
        // Each package-to-version entry becomes one object, e.g. {"a": 3} gives
        // [{"package_name":"a","version_code":3}]; if anything throws, plugin_info is not written
        // at all.
        Map<String, Integer> stringIntegerMap = this.sdkInfo.getIntParams();
        try {
            if (stringIntegerMap != null) {
                for (String s : stringIntegerMap.keySet()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("package_name", s);
                    jsonObject.put("version_code", stringIntegerMap.get(s));
                    plugins.put(jsonObject);
                }
            }
            jsonParams.json.put("plugin_info", plugins);
        } catch (Exception e) {
        }

        Context context = AppGlobals.appContext;
        try {
            // miniapp_id is fixed at 0; with org.json, putting a null value removes any existing
            // miniapp_version key instead of storing JSON null.
            jsonParams.json.put("miniapp_id", 0);
            jsonParams.json.put("miniapp_version", null);
        } catch (JSONException e) {
            mj.t(e);
        }

        // Strings from getPermissions are copied in order into patch_info; a null or empty list
        // yields an empty array.
        List<String> patchInfos = this.sdkInfo.getPermissions();
        JSONArray patchs = new JSONArray();
        if (patchInfos != null && !patchInfos.isEmpty()) {
            for (String patchInfo : patchInfos) {
                patchs.put(patchInfo);
            }
        }
        jsonParams.put("patch_info", patchs);

        Context context2 = this.context;
        JSONObject storage = new JSONObject();
        // Each storage figure, in bytes, has its own try with a default of 0, so one failed probe
        // does not drop the others.
        try {

            long internalApp = 0;
            try {
                File file = er_2.t(context2);
                // The used figure is the size of the parent of the directory returned by er_2.t,
                // so it includes that directory's siblings.
                internalApp = StorageUtils.getDirSize(file.getParentFile());
            } catch (Exception ignored) {
            }
            storage.put("inner_app_used", internalApp);

            long internalAvailable = 0;
            try {
                // Catching Throwable also covers an Error such as NoSuchMethodError when a StatFs
                // method is absent on an older release.
                internalAvailable = new StatFs(Environment.getRootDirectory().getPath()).getFreeBytes();
            } catch (Throwable e) {
            }
            storage.put("inner_free", internalAvailable);

            long internalTotal = 0;
            try {
                internalTotal = new StatFs(Environment.getRootDirectory().getPath()).getTotalBytes();
            } catch (Throwable e) {
            }
            storage.put("inner_total", internalTotal);

            long sdcardSize = 0;
            try {
                // The three sdcard figures stay 0 whenever StorageUtils reports external storage
                // as unavailable.
                if (StorageUtils.isExternalAvailable()) {
                    File cacheDir = er_2.t(context2, null);
                    if (cacheDir != null)
                        sdcardSize = StorageUtils.getDirSize(cacheDir.getParentFile());
                }
            } catch (Exception ignored) {

            }
            storage.put("sdcard_app_used", sdcardSize);

            long sdcardAvailable = 0;
            try {
                if (StorageUtils.isExternalAvailable())
                    sdcardAvailable = Environment.getExternalStorageDirectory().getFreeSpace();
            } catch (Exception e2) {
            }
            storage.put("sdcard_free", sdcardAvailable);

            long sdcardTotal = 0;
            try {
                if (StorageUtils.isExternalAvailable())
                    sdcardTotal = Environment.getExternalStorageDirectory().getTotalSpace();
            } catch (Exception ignored) {
            }
            storage.put("sdcard_total", sdcardTotal);
        } catch (Exception ignored) {
        }

        jsonParams.put("storage", storage);

        Context commonContext = AppGlobals.appContext;
        NetworkClient networkClient = AppGlobals.httpClient;
        // Read the last 512 logcat lines, waiting at most 3 seconds for the process
        CopyOnWriteArrayList<String> logs = new CopyOnWriteArrayList<>();
        String option = "-t";
        int lines = 512;
        String[] levelList = new String[]{"*:V", "*:D", "*:I", "*:W", "*:E", "*:F"};
        // Index 1 selects "*:D", so logcat keeps debug and higher priorities from every tag.
        String level = levelList[1];
        String[] logcatCommand = new String[]{"logcat", option, String.valueOf(lines), level};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(logcatCommand);
            // Both dumpers append to the same list, so stdout and stderr lines interleave in
            // arrival order.
            LogDumperThread errDump = new LogDumperThread(process.getInputStream(), logs);
            errDump.start();

            LogDumperThread cpErr = new LogDumperThread(process.getErrorStream(), logs);
            cpErr.start();
            
            LogcatTimerThread timer = new LogcatTimerThread(process, 3000L);
            timer.start();
            // The timed waitFor overload exists only from API 26; older releases use the unbounded
            // wait and rely on the timer to end logcat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(3000, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            // The dumpers end at the end of the output, which the timer forces after 3 seconds;
            // waiting for them keeps lines still in the pipe.
            errDump.join();
            cpErr.join();
        } catch (Throwable th) {
            mj.t(th);
        } finally {
            // destroy also runs after a failure, so the logcat child is not left running.
            if (process != null)
                process.destroy();
        }

        JSONArray logcat = new JSONArray();
        // Iterating a CopyOnWriteArrayList walks a snapshot. After a failure a dumper thread may
        // still append lines; those are not sent, and no ConcurrentModificationException can occur.
        for (String log : logs) {
            logcat.put(log);
        }
        jsonParams.put("logcat", logcat);

        // The value from getAppName is sent as session_id only when it is non-empty.
        String userinfo = this.sdkInfo.getAppName();
        if (!TextUtils.isEmpty(userinfo)) {
            jsonParams.put("session_id", userinfo);
        }

        Context context3 = AppGlobals.appContext;
        jsonParams.put("business", "default");

        // Each registry string entry is copied into filters; a key whose put throws is passed to
        // mj.t and the rest are still copied. With no registry map, filters is omitted.
        Map<String, String> customs = AppGlobals.registry.stringParams;
        if (customs != null) {
            JSONObject _customs = new JSONObject();
            for (String key : customs.keySet()) {
                try {
                    _customs.put(key, customs.get(key));
                } catch (JSONException e) {
                    mj.t(e);
                }
            }
            jsonParams.put("filters", _customs);
        }

        // A fresh random UUID on each call, so collecting twice gives two different crash_uuid
        // values.
        jsonParams.put("crash_uuid", UUID.randomUUID().toString());

        // Providers registered for this type are merged into one custom object. A key supplied by
        // several providers keeps the last provider's value, and an exception while copying skips
        // the rest of that provider's keys.
        List<HeaderProvider> listeners = AppGlobals.registry.headerProviders.get(type);
        if (listeners != null) {
            JSONObject custom = new JSONObject();
            for (HeaderProvider headerProvider : listeners) {
                Map<String, Object> values = headerProvider.getHeaders(type);
                try {
                    if (values != null) {
                        for (String key : values.keySet()) {
                            custom.put(key, values.get(key));
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
            jsonParams.put("custom", custom);
        }
        return jsonParams;
    }

    /**
     * Returns true only when the top task's top activity belongs to this package; a missing
     * service, an empty task list or any Throwable gives false.
     */
    private boolean isForeground() {
        boolean foreground = false;
        String packageName = context.getPackageName();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);

            if (am == null) {
                return foreground;
            }
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName topActivity = null;
                if (tasks.get(0) != null) {
                    topActivity = tasks.get(0).topActivity;
                }
                if (topActivity != null && packageName.equals(topActivity.getPackageName())) {
                    foreground = true;
                }
            }
        } catch (Throwable th) {
            foreground = false;
        }
        return foreground;

    }
}
