/*
 * Stand-in for Cling Android's logging handler (renamed): sends java.util.logging records at or above
 * the android priority `level` to logcat.
 */
package logging;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class LogHandler extends Handler {
    public static int level = Log.INFO;

    @Override
    public void publish(LogRecord record) {
        int v = record.getLevel().intValue();
        int priority = v >= Level.SEVERE.intValue() ? Log.ERROR : v >= Level.WARNING.intValue() ? Log.WARN
                : v >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        if (priority < level) return;
        String tag = String.valueOf(record.getLoggerName());
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        Log.println(priority, tag.length() > 23 ? tag.substring(0, 23) : tag,
                record.getMessage() + (record.getThrown() == null ? "" : "\n" + Log.getStackTraceString(record.getThrown())));
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
