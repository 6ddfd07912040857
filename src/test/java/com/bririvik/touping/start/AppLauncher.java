/*
 * Runs StartApp through JUnit outside Gradle, prints each failure's stack trace, and exits with 0
 * when every test passes and 1 otherwise.
 */
package com.bririvik.touping.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Main class of the README's start command: runs {@link StartApp} and exits with its result. */
public class AppLauncher {
    public static void main(String[] args) {
        // The property is set only when it is absent, so a value given on the command line is
        // kept.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
