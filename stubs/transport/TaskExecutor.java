/*
 * Stand-in for Cling (renamed): holder of the executor that runs searches and actions off the caller's thread.
 */
package transport;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "upnp");
        t.setDaemon(true);
        return t;
    });
}
