/*
 * Runnable that calls LogCleaner.cleanOldLogs on its cleaner and hands any Exception to
 * DeviceReporter.logException, so exceptions do not escape run.
 */
package app.logs;

public class LogCleanupTask implements Runnable {

    public final LogCleaner cleaner;

    public LogCleanupTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            LogCleaner.cleanOldLogs(this.cleaner);
        } catch (Exception e) {
            DeviceReporter.logException(e);
        }

    }

}
