/*
 * Routes log and error calls to a reporter's sink and keeps a small persistent queue of statistic
 * records in preferences. enqueueSend turns an id into a path through the sink, stores it with
 * RecordStore.appendRecord, then starts a PendingRecordSender thread. That thread calls sendOnce,
 * which sends through a batch or single transport and, on success, deletes every cached entry
 * holding the sent value. All records live as one JSON string under a single preference key, so
 * each change loads, edits and rewrites the whole list.
 */
package app.stat;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.UUID;

import app.crash.StatsReporter;
import app.util.PrefStore;

import catalog.AppCatalog;

import transport.BatchTransport;
import transport.SingleTransport;

import monitor.CrashReporter;
import monitor.RecordTransport;

import org.json.JSONArray;

import reflect.ReflectHelper;

public class StatReporter {
    public static final class CounterStore {

        /**
         * Reads the stored string for the key, parses it as a long, and treats an empty or
         * unparseable value as 0. It then writes back and returns the next value. For example, a
         * stored "7" is replaced by "8" and 8 is returned, while "abc" gives 1. A failed write is
         * swallowed, so the returned value may not be persisted.
         */
        synchronized public static long incrementCounter(Context context, String str) {
            long j = 0;
            try {
                String string = PrefStore.getString(null, context, str, null);
                if (!TextUtils.isEmpty(string)) {
                    j = Long.parseLong(string);
                }
            } catch (Throwable th) {
            }
            long j2 = j + 1;
            try {
                PrefStore.putString(null, context, str, Long.toString(j2));
            } catch (Throwable th2) {
            }
            return j2;
        }
    }

    public static final class PlainSink {


    }

    /**
     * A null reporter is a no-op here and in every log helper below. The sink gets an empty first
     * argument.
     */
    public static void logInfo(StatsReporter reporter, String str, String str2) {
        if (reporter == null) {
            return;
        }
        reporter.logSink.write("", str, str2);
    }

    public static void logInfoJoined(StatsReporter reporter, String str, String str2, String str3) {
        if (reporter == null) {
            return;
        }
        LogSink sink = reporter.logSink;
        Objects.requireNonNull(sink);
        // The two parts are joined with a pipe, so "a" and "b" are written as "a|b".
        sink.write("", str, str2 + "|" + str3);
    }

    /**
     * 记录错误，附带 throwable 的堆栈信息
     */
    public static void logError(StatsReporter reporter, String str, String str2, Throwable th) {
        if (reporter == null) {
            return;
        }
        LogSink sink = reporter.logSink;
        Objects.requireNonNull(sink);
        sink.writeError(str, str2, LogSink.stackTraceOf(th));
    }

    /**
     * 这个是对异常类的报错
     */
    public static void logErrorByClass(StatsReporter reporter, String appId, Throwable ex) {
        if (reporter == null) {
            return;
        }
        LogSink sink = reporter.logSink;
        // The exception's simple class name becomes the error tag, for example
        // "IllegalStateException".
        String tag = ex.getClass().getSimpleName();
        Objects.requireNonNull(sink);
        sink.writeError(appId, tag, LogSink.stackTraceOf(ex));
    }

    /**
     * 记录错误，内容为 subReason 加上堆栈信息
     */
    public static void logErrorWithMessage(StatsReporter reporter, String appId, String reason, Throwable ex, String subReason) {
        if (reporter == null) {
            return;
        }
        LogSink sink = reporter.logSink;
        Objects.requireNonNull(sink);
        String stackTrace = LogSink.stackTraceOf(ex);
        sink.writeError(appId, reason, ReflectHelper.joinThree(subReason, ": ", stackTrace));
    }

    public static void logEvent(StatsReporter reporter, String appId, String reason, String extra) {
        if (reporter == null) {
            return;
        }
        LogSink sink = reporter.logSink;
        // Unlike the other helpers, extra goes to the sink unchanged, with no stack trace.
        sink.writeError(appId, reason, extra);
    }

    /**
     * A null context does nothing. Otherwise reporter must be non-null because its sink is read
     * directly.
     */
    synchronized public static void sendRecord(Context context, StatsReporter reporter, String appId, String reason) {
        if (context != null) {
            // Only hands off to StatSender, which stores the record and starts the background
            // send.
            StatReporter.StatSender.enqueueSend(context, reporter.logSink, appId, reason);
        }
    }

    synchronized public static void saveRecord(Context context, StatsReporter reporter, String appId, String extra) {
        if (context != null) {
            try {
                // Stores the sink's path for appId as a record value keyed by extra, but starts no
                // send. A null reporter causes a NullPointerException inside the try, and it is
                // reported rather than thrown.
                StatReporter.RecordStore.appendRecord(context, reporter.logSink.toPath(appId), extra);
            } catch (Throwable e1) {
                CrashReporter.report(e1);
            }
        }
    }



    // 缓存模块
    public static final class RecordStore{

        /**
         * Ordered map of key to value, serialized as a JSON array of two-element arrays such as
         * [["k","v"]]. If parsing fails partway, the entries read so far are kept and the error is
         * reported.
         */
        public static final class RecordList {

            public RecordList(String str) {
                try {
                    JSONArray jSONArray = new JSONArray(str);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                        this.entries.put(jSONArray2.getString(0), jSONArray2.getString(1));
                    }
                } catch (Throwable th) {
                    CrashReporter.report(th);
                }
            }

            public String toJson() {
                try {
                    JSONArray jSONArray = new JSONArray();
                    for (Entry next : this.entries.entrySet()) {
                        JSONArray jSONArray2 = new JSONArray();
                        jSONArray.put(jSONArray2.put((String) next.getKey()).put((String) next.getValue()));
                    }
                    return jSONArray.toString();
                } catch (Throwable th) {
                    CrashReporter.report(th);
                    // On failure an empty JSON array, "[]", is returned, so a later save wipes the
                    // stored list.
                    return new JSONArray().toString();
                }
            }

            public RecordList() {

            }

            /**
             * LinkedHashMap keeps insertion order, so the first entry is the oldest. Putting an
             * existing key again replaces its value but keeps its original position.
             */
            public final LinkedHashMap<String, String> entries = new LinkedHashMap<String, String>();
        }

        /**
         * Despite the parameter names, exceptionTrace is stored as the value and userSessionToken
         * as the key. An empty value stores nothing and returns null. An empty key is replaced by
         * a random UUID. The key used is returned.
         */
        synchronized public static String appendRecord(Context context, String exceptionTrace, String userSessionToken) {
            CrashReporter.log("RecordPref", "stat append " + userSessionToken + " , " + exceptionTrace);
            if (TextUtils.isEmpty(exceptionTrace)) {
                return null;
            }
            if (TextUtils.isEmpty(userSessionToken)) {
                userSessionToken = UUID.randomUUID().toString();
            }
            RecordList recordList = loadList(context);
            // The cap clears everything rather than evicting the oldest entry. At 20 entries the
            // append grows the list to 21; the next append sees 21, clears, and leaves only the
            // new record.
            if (recordList.entries.size() > 20) {
                recordList.entries.clear();
            }
            recordList.entries.put(userSessionToken, exceptionTrace);
            saveList(context, recordList);
            return userSessionToken;
        }




        synchronized public static RecordList loadList(Context context) {
            RecordList recordList;
            try {
                String string = PrefStore.getString(null, context, "alipay_cashier_statistic_record", null);
                // Nothing stored yet, or a load that throws, yields an empty list instead of null.
                if (TextUtils.isEmpty(string)) {
                    return new RecordList();
                }
                recordList = new RecordList(string);
            } catch (Throwable th) {
                CrashReporter.report(th);
                recordList = new RecordList();
            }
            return recordList;
        }

        synchronized public static void saveList(Context context, RecordList recordList) {
            try {
                PrefStore.putString(null, context, "alipay_cashier_statistic_record", recordList.toJson());
            } catch (Throwable th) {
                CrashReporter.report(th);
            }
        }


        /**
         * Returns how many entries held exactly matchValue. A null context or empty value returns
         * 0 without loading.
         */
        synchronized public static int removeByValue(Context context, String matchValue) {
            CrashReporter.log("RecordPref", "stat remove " + matchValue);
            if (context == null || TextUtils.isEmpty(matchValue)) {
                return 0;
            }
            RecordList recordList = loadList(context);
            if (recordList.entries.isEmpty()) {
                return 0;
            }
            try {
                // Keys are collected first and removed afterwards, because removing from the map
                // while iterating its entry set would throw.
                ArrayList arrayList = new ArrayList();
                for (Entry next : recordList.entries.entrySet()) {
                    if (matchValue.equals(next.getValue())) {
                        arrayList.add((String) next.getKey());
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    recordList.entries.remove((String) it.next());
                }
                saveList(context, recordList);
                return arrayList.size();
            } catch (Throwable th) {
                // If anything fails, the whole store is wiped. The count returned is then the
                // number of entries left in the map at that point, not the number matched.
                CrashReporter.report(th);
                int size = recordList.entries.size();
                saveList(context, new RecordList());
                return size;
            }
        }
    }


    public static final class StatSender  {

        synchronized public static void enqueueSend(Context context,  LogSink sink, String str, String exception_trace) {
            synchronized (StatSender.class) {
                // A null sink or id drops the request silently.
                if (sink == null) {
                    return;
                }
                if (str == null) {
                    return;
                }
                String path = sink.toPath(str);
                synchronized (StatSender.class) {
                    if (!TextUtils.isEmpty(path))
                    {
                        RecordStore.appendRecord(context, path, exception_trace);
                    }
                    // The thread starts even when the path is empty. PendingRecordSender then
                    // skips the direct send and only drains the cache.
                    new Thread(new PendingRecordSender(path, context)).start();
                }
            }
        }

        synchronized public static boolean sendOnce(Context context, String str) {
            boolean sendFlag;
            synchronized (StatSender.class) {
                CrashReporter.log("mspl", "stat sub " + str);
                // The transport is chosen on every call from the catalog's batchEnabled flag.
                RecordTransport transport = AppCatalog.instance().batchEnabled ? new BatchTransport() : new SingleTransport();
                sendFlag = false;
                try {
                    // 不为null表示发送成功
                    if (transport.send(null, context, str) != null) {
                        // All cached entries whose value equals the sent string are removed,
                        // including duplicates.
                        RecordStore.removeByValue(context, str);
                        sendFlag = true;
                    }
                } catch (Throwable th) {
                    // A thrown send counts as a failure, so the entry stays cached for a later
                    // drain.
                    CrashReporter.report(th);
                }
            }
            return sendFlag;
        }
    }


    public static final class EmptySink {

    }
}
