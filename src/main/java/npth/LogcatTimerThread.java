/*
 * Sleeps for the given time, then destroys the process it was given. It acts as a timeout for a
 * running process.
 */
package npth;


public class LogcatTimerThread extends Thread {

    public Process process;
    public long timeoutMillis;

    public LogcatTimerThread(Process process, long timeout) {
        super("LogcatDump$TimerThread");
        this.process = process;
        this.timeoutMillis = timeout;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Thread.sleep(this.timeoutMillis);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short, so the process is still destroyed.
            e.printStackTrace();
        }
        Process process = this.process;
        if (process != null) {
            process.destroy();
        }
    }
}
