/*
 * Callback contract for a throwable together with the thread it occurred on.
 */
package app.session;

public interface CrashHandler {
    boolean isEnabled();

    boolean onException(Throwable throwable, Thread thread);
}
