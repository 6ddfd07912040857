/*
 * Periodically checks for the system ANR trace file and asks TraceReporter to report, passing the
 * trace path only when the file is readable. The constructor schedules, on the shared Scheduler,
 * both a task that clears the reported flag and this check. Once a report succeeds, later checks
 * return at once until the flag is cleared.
 */
package app.anr;

import java.io.File;

import npth.AtomicFlags;
import npth.Scheduler;

public class AnrWatchdog implements Runnable {

    public final TraceReporter reporter;

    public volatile boolean reported = false;

    public Runnable resetFlagTask = new Runnable() {
        @Override
        public void run() {
            reported = false;
        }
    };

    public AnrWatchdog(TraceReporter reporter) {
        this.reporter = reporter;
        File file = new File("/data/anr/traces.txt");
        if (file.exists()) {
            file.lastModified();
        }
        AtomicFlags.addFlags(2L);
        Scheduler.getInstance().schedule(4500L, resetFlagTask, 1, 0L);
        Scheduler.getInstance().schedule(5000L, this, 40, 5000L);
    }

    @Override
    public void run() {
        if (reported) return;
        File file = new File("/data/anr/traces.txt");
        boolean trace = file.exists() && file.canRead();

        int logIdx;
        String filePath;
        if (trace) {
            logIdx = 200;
            filePath = "/data/anr/traces.txt";
        } else {
            logIdx = 100;
            filePath = null;
        }
        // reported is set only when report returns true, so a failed report is tried again on the
        // next run.
        if(reporter.report(logIdx, filePath, 25)) {
            reported = true;
        }
    }
}
