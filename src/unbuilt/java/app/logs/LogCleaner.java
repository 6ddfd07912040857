/*
 * Reports one earlier log file and deletes older ones. File names are sorted, so names in the
 * yyyyMMdd.log pattern order by date. Today's file, when it is newest, is excluded from both the
 * report and the deletion, and the file just before it is reported instead. The reported content
 * is wrapped in a JSON object and passed to logCollect, and the outcome decides whether the
 * reported file is deleted too.
 */
package app.logs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import client.ApdidClient;
import files.LogFileReader;

public class LogCleaner {

    public File logDir = null;
    public ApdidClient callback = null;

    public LogCleaner(String logDir, ApdidClient callback) {
        super();
        this.logDir = new File(logDir);
        this.callback = callback;
    }

    public static void cleanOldLogs(LogCleaner cleaner) throws JSONException {
        // Locking on the cleaner keeps two cleanup runs on the same instance from listing and
        // deleting files at the same time.
        synchronized (cleaner) {
            if (cleaner.logDir != null && cleaner.logDir.exists() && cleaner.logDir.isDirectory() && cleaner.logDir.list().length != 0) {
                ArrayList<String> list = new ArrayList<String>();
                String[] arrayOfString = cleaner.logDir.list();
                int i = arrayOfString.length;
                for (int j = 0; j < i; j++) {
                    list.add(arrayOfString[j]);
                }

                Collections.sort(list);
                String file = (String) list.get(-1 + list.size());

                int flag = list.size();
                Date localDate = Calendar.getInstance().getTime();
                SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                // If only today's file exists, the method returns without reporting or deleting
                // anything.
                if (file.equals(localSimpleDateFormat.format(localDate) + ".log")) {
                    if (list.size() < 2) {
                        return;
                    }
                    file = (String) list.get(-2 + list.size());
                    // flag counts the files that may be deleted from the front of the sorted list,
                    // so excluding today's file makes it one less than the list size.
                    flag--;
                }
                String content = LogFileReader.readFile(cleaner.logDir.getAbsolutePath(), file);
                String data = "";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "id");
                    jsonObject.put("error", content);
                    data = jsonObject.toString();
                } catch (Exception localException1) {
                }

                // The callback must be a DeviceReporter at run time or the cast throws. A failed
                // upload lowers flag by one, which keeps the reported file: with A < B < today,
                // success deletes A and B, and failure deletes only A.
                if (!((DeviceReporter) cleaner.callback).logCollect(data))
                    flag--;
                for (int k = 0; k < flag; k++) {
                    String fileName = (String) list.get(k);
                    File logFile = new File(cleaner.logDir, fileName);
                    logFile.delete();
                }
            }
        }
    }

}
