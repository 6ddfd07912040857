/*
 * Checks whether an active, available network exists and records that in a NetworkStatus, then
 * builds a TaskScheduler on the shared handler and schedules its tasks. Scheduling sits in
 * finally, so it runs whether or not the check throws, and each run starts a new DeviceIdTask.
 */
package upload;

import app.lifecycle.SdkSettings;
import app.session.AppGlobals;
import npth.DeviceInfoHelper;
import npth.NetworkStatus;
import tasks.TaskScheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public final class NetworkCheckTask implements Runnable {

    public Context context;

    public NetworkCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            NetworkStatus ns = new NetworkStatus(context);
            boolean connected = false;
            try {
                // Any exception from this lookup leaves connected false, so errors count as
                // offline.
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (manager != null) {
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no default network; both
                    // null and unavailable count as disconnected.
                    if (activeNetwork != null && activeNetwork.isAvailable()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
            }

            ns.setConnected(connected);
        } catch (Throwable t) {
            Context appContext = AppGlobals.context;
            SdkSettings settings = AppGlobals.settings;
        } finally {
            // Runs even after a Throwable above, so scheduling never depends on the network
            // result.
            Handler handler = DeviceInfoHelper.getHandler();
            TaskScheduler scheduler = new TaskScheduler(handler);
            scheduler.scheduleAll();
        }
    }
}
