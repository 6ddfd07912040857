/*
 * Builds one JSON report for an uncaught Java throwable and hands it to the upload path. init must
 * run before reportJavaCrash, because getInstance creates the object without a context and both
 * the report and getDeviceId read appContext. reportJavaCrash adds fields to a JsonParams in
 * order: the stack, an OutOfMemoryError flag, process and memory details, and the stacks of the
 * other threads. It then passes the params through ReportDispatcher and, when the result is
 * non-empty, writes it to the crash directory for upload. Most failures inside the method are
 * swallowed, so a report can go out with some fields missing.
 */
package app.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.t.er.h;
import com.bytedance.t.er.yb.er;

import java.util.Map;
import java.util.Set;

import core.TabHostHelper;

import device.SystemInfo;

import lifecycle.LifecycleTracker;

import app.crash.report.ReportDispatcher;

import report.JsonParams;

import upload.UploadManager;

import crashutil.CrashPaths;
import crashutil.IgnoredThreads;
import crashutil.ProcessNameUtils;
import crashutil.StackTraces;
import crashutil.UploadHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter {
    /**
     * Created lazily by getInstance through the no-arg constructor, so appContext stays null until
     * init is called.
     */
    public static CrashReporter instance;
    public Context appContext;

    public CrashReporter() {
    }

    public CrashReporter(Context context) {
        this.appContext = context;
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public String getDeviceId() {
        return SystemInfo.getDeviceId(null, this.appContext);
    }

    /**
     * Keeps the application context rather than the given one, so a short-lived context passed in
     * is not retained by the static instance.
     */
    public void init(Context context) {
        TabHostHelper.prepare();
        this.appContext = context.getApplicationContext();
    }

    /**
     * A logTime of 0 means "now". Other values are reported unchanged as crash_time, while
     * timestamp always records the moment the report is built.
     */
    public void reportJavaCrash(long logTime, Thread thread, Throwable throwable) {
        Context context = this.appContext;
        if (logTime == 0) {
            logTime = System.currentTimeMillis();
        }
        JsonParams report = new JsonParams();
        report.put("isJava", 1);
        report.put("event_type", "java_crash");
        report.put("timestamp", System.currentTimeMillis());

        // Java 堆栈信息
        String stackTrace = StackTraces.format(throwable);
        report.put("data", stackTrace);

        // 沿 cause 链查找 OutOfMemoryError
        boolean isOOM = false;
        // Walks the cause chain looking for an OutOfMemoryError anywhere in it. Because the i > 20
        // check comes after the instanceof test, at most 22 throwables (depths 0 to 21) are
        // examined. The walk also stops when a cause is null or when getCause returns the same
        // object.
        if (throwable != null) {
            int i = 0;
            Throwable cur = throwable;
            while (true) {
                if (cur == null) {
                    break;
                }
                if (cur instanceof OutOfMemoryError) {
                    isOOM = true;
                    break;
                } else if (i > 20) {
                    break;
                } else {
                    i++;
                    Throwable prev;
                    try {
                        prev = cur.getCause();
                    } catch (Throwable t) {
                        // A getCause that throws is treated as the end of the chain: setting prev
                        // to cur makes the check below break out.
                        prev = cur;
                    }
                    if (prev == cur) {
                        break;
                    }
                    cur = prev;
                }
            }
        }
        report.put("isOOM", isOOM);
        report.put("crash_time", logTime);
        // 获取进程名
        String processName = ProcessNameUtils.getProcessName(context);
        report.put("process_name", processName);
        String curProcessName = ProcessNameUtils.getProcessName(context);
        // Classifies the current process. A name containing ':', such as "pkg:remote", is a
        // sub-process. A name equal to the package name or to the application's configured process
        // name is the main process. A null name counts as not main.
        boolean isSubProcess = curProcessName != null && curProcessName.contains(":");
        boolean isMainProcess;
        if (isSubProcess) {
            isMainProcess = false;
        } else {
            if (curProcessName != null && curProcessName.equals(context.getPackageName())) {
                isMainProcess = true;
            } else if (curProcessName == null) {
                isMainProcess = false;
            }
            else {
                isMainProcess = curProcessName.equals(context.getApplicationInfo().processName);
            }
        }
        if (!isMainProcess) {
            report.put("remote_process", 1);
        }
        JSONObject json = report.json;
        // Device, memory and process details are best effort: any failure here leaves the fields
        // that were already added and drops the rest.
        try {
            ProcessNameUtils.putBasicInfo(json);
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                ProcessNameUtils.putMemoryInfo(json, activityManager);
            }
            ProcessNameUtils.putProcessInfo(json, activityManager);
        } catch (Throwable e) {
        }
        String crashThreadName;
        // 崩溃线程名
        if (thread == null) {
            crashThreadName = null;
        }
        else {
            crashThreadName = thread.getName();
        }
        if (crashThreadName != null) {
            report.put("crash_thread_name", crashThreadName);
        }
        JSONObject stacks;
        try {
            // 所有线程的堆栈信息
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
            if (allStackTraces != null) {
                stacks = new JSONObject();
                // This count covers every live thread, including the ones filtered out below, so
                // it can be larger than the length of thread_stacks.
                stacks.put("thread_all_count", allStackTraces.size());
                JSONArray arr = new JSONArray();
                for (Map.Entry<Thread, StackTraceElement[]> entry : allStackTraces.entrySet()) {
                    JSONObject item = new JSONObject();
                    Thread k = entry.getKey();
                    String currentThreadName = k.getName();
                    Set<String> ignoredNames = IgnoredThreads.names;
                    boolean ignored = ignoredNames.contains(currentThreadName);
                    if (!ignored) {
                        // Entries in the ignore set also act as prefixes: a thread is skipped when
                        // its name equals an entry or starts with one.
                        for (String prefix : ignoredNames) {
                            if (!TextUtils.isEmpty(currentThreadName) && currentThreadName.startsWith(prefix)) {
                                ignored = true;
                                break;
                            }
                        }
                    }
                    // 跳过忽略列表中的线程以及崩溃线程
                    if (!ignored
                            && (crashThreadName == null
                                || !crashThreadName.equals(currentThreadName)
                                && !currentThreadName.startsWith(crashThreadName)
                                && !currentThreadName.endsWith(crashThreadName))) {
                        // Only reached for threads that are not ignored and do not match the crash
                        // thread. With a crash thread named "main", threads such as "main-2" or
                        // "x-main" are also skipped. An empty crash thread name skips every
                        // thread, because every name starts with "".
                        item.put("thread_name", k.getName() + "(" + k.getId() + ")");
                        StackTraceElement[] stackTraceElements = entry.getValue();
                        boolean keep = true;
                        if (stackTraceElements != null) {
                            JSONArray list = new JSONArray();
                            for (StackTraceElement s : stackTraceElements) {
                                // Each frame is written as class.method(line). Native or unknown
                                // frames keep whatever negative line number StackTraceElement
                                // reports.
                                list.put(s.getClassName() + "." + s.getMethodName() + "(" + s.getLineNumber() + ")");
                            }
                            item.put("thread_stack", list);
                            // Threads with an empty stack are left out entirely. A null stack
                            // array still keeps the entry, with only the thread name.
                            if (list.length() <= 0) {
                                keep = false;
                            }
                        }
                        if (keep) {
                            arr.put(item);
                        }
                    }
                }
                stacks.put("thread_stacks", arr);
            } else {
                stacks = null;
            }
        } catch (Throwable e) {
            // Any failure while collecting stacks drops the whole all_thread_stacks section
            // instead of sending a partial one.
            stacks = null;
        }
        report.put("all_thread_stacks", stacks);
        UploadHelper.setState(this.appContext, h.JAVA.t(), Thread.currentThread().getName());

        // The dispatcher returns the params that are actually sent. The empty check below relies
        // on its json field, which may be null.
        JsonParams dispatch = ReportDispatcher.get().dispatch(h.JAVA, report);
        UploadManager uploadManager = UploadManager.get();
        JSONObject payload = dispatch.json;
        // Nothing is written or uploaded when the dispatched payload is null or empty. Otherwise
        // the payload is saved under a file name that is unique by System.nanoTime, for example
        // java_123456789.npth, and any failure during the save or the upload is ignored.
        if (payload != null && payload.length() > 0) {
            try {
                LifecycleTracker.instance.flush();
                er.OooO0O0();
                UploadHelper.saveAndUpload(CrashPaths.getCrashDir(uploadManager.context),
                        String.format("java_%s.npth", String.valueOf(System.nanoTime())),
                        "https://apmplus.volces.com/apm/collect/crash", payload, true);
            } catch (Throwable e) {
            }
        }
    }
}
