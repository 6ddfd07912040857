/*
 * Keeps process-wide static state for the session code: the app context, settings, the event
 * registry, the start time, the monitor, and a device-id cache created on first use.
 */
package app.session;

import android.annotation.SuppressLint;
import android.content.Context;

import app.lifecycle.SdkSettings;
import monitor.AppMonitor;
import npth.DeviceIdCache;

public final class AppGlobals {
    public static Context appContext = null;

    public static SdkSettings httpClient = new SdkSettings();
    public static EventRegistry registry = new EventRegistry();
    public static volatile DeviceIdCache store = null;
    public static long startTime = 0;
    @SuppressLint("StaticFieldLeak")
    public static AppMonitor sessionMonitor = null;

    /**
     * Uses double-checked locking on the class. The volatile field makes the new cache visible to
     * other threads. appContext must be set before the first call, or the cache is built with
     * null.
     */
    public static DeviceIdCache getStore() {
        if (store == null) {
            synchronized (AppGlobals.class) {
                if (store == null) {
                    store = new DeviceIdCache(appContext);
                }
            }
        }
        return store;
    }
}
