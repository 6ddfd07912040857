/*
 * Runs in the background. It first sends one given record, then drains the cached record store by
 * sending its oldest entry again and again, up to four more sends. Each send goes through
 * StatReporter.StatSender.sendOnce, which deletes matching cached entries when it succeeds, so
 * each pass sees a new first entry.
 */
package app.stat;

import android.content.Context;
import android.text.TextUtils;

import monitor.CrashReporter;

public class PendingRecordSender implements Runnable {
    public final Context context;
    public final String pendingValue;

    public void run() {
        // 当前记录发送失败时，不再补发缓存中的记录
        if (!TextUtils.isEmpty(pendingValue) && !StatReporter.StatSender.sendOnce(context, pendingValue)) {
            return;
        }
        // Each pass only peeks at the first entry. A successful send deletes it, so the next pass
        // finds the following entry. An empty store or a failed send ends the whole run.
        for (int i = 0; i < 4; i++) {
            // 取缓存中的第一条记录，发送成功后由 sendOnce 删除
            String peekFirstRecord;
            // Locks the same monitor as RecordStore's static synchronized methods, so the peek
            // cannot interleave with an append or a removal on another thread.
            synchronized (StatReporter.RecordStore.class) {
                CrashReporter.log("RecordPref", "stat peek");
                peekFirstRecord = null;
                if (context != null) {
                    StatReporter.RecordStore.RecordList recordList = StatReporter.RecordStore.loadList(context);
                    if (!recordList.entries.isEmpty()) {
                        try {
                            peekFirstRecord = recordList.entries.entrySet().iterator().next().getValue();
                        } catch (Throwable th) {
                            CrashReporter.report(th);
                        }
                    }
                }
            }
            // 没有记录或发送失败就结束
            if (TextUtils.isEmpty(peekFirstRecord) || !StatReporter.StatSender.sendOnce(context, peekFirstRecord)) {
                return;
            }
        }
    }

    public PendingRecordSender(String str, Context context) {
        this.pendingValue = str;
        this.context = context;
    }
}
