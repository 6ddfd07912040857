/*
 * Wraps a TraceReporter built from a Context, with a static volatile slot that this class itself
 * never fills.
 */
package app.anr;

import android.content.Context;

import androidx.annotation.NonNull;

public class AnrMonitorHolder {

    public static volatile AnrMonitorHolder instance;

    public final TraceReporter reporter;

    public AnrMonitorHolder(@NonNull Context context) {
        reporter = new TraceReporter(context);
    }
}
