/*
 * Coordinates DLNA casting. init binds the browser service, whose connection stores the binder in
 * upnpService and sends a search, and registers a connectivity receiver. Registry events arrive on
 * discovery threads and are re-posted to a main-looper Handler as tasks. init and each Wi-Fi
 * connectivity change restart a local HTTP file server on a new thread. runAction keeps the latest
 * action in pendingActions and runs it on the devices already known; it and startStdinPipe both
 * throw until init has set context.
 */
package screening;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ykbjson.lib.screening.DLNABrowserService;
import androidx.annotation.NonNull;
import fi.iki.elonen.SimpleWebServer;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import listeners.ConnectionListener;
import listeners.ServiceAction;

import logging.LogHandler;

import binder.ServiceBinder;

import discovery.Device;
import discovery.RegistryListener;

import model.UpnpBinder;


public final class ScreeningManager {
    /**
     * Told by SearchServiceConnection when the UPnP service connects or disconnects; it may stay
     * null.
     */
    public ConnectionListener listener;
    public BroadcastReceiver networkReceiver;

    public RegistryListener registryListener;
    public ServiceConnection serviceConnection;
    /**
     * Null until SearchServiceConnection receives the binder and again after disconnect; runAction
     * throws while it is null.
     */
    public ServiceBinder upnpService;

    public Context context;
    /**
     * Holds at most one action, because runAction clears the list before adding.
     */
    public List<ServiceAction> pendingActions;
    public Handler mainHandler;
    /**
     * Read and replaced only inside the synchronized startFileServer.
     */
    private SimpleWebServer fileServer;

    /**
     * Each registry callback is posted to the main looper, so the task bodies run on the main
     * thread whatever thread reports the event.
     */
    class RegistryListenerAdapter extends RegistryListener {
        final ScreeningManager outer = ScreeningManager.this;

        @Override
        public void onDiscoveryStarted(final Device device, final UpnpBinder service) {
            // Discovery start and shutdown change no device list.
            mainHandler.post(() -> { });
        }


        @Override
        public void onDeviceAdded(final Device device, final UpnpBinder service) {
            mainHandler.post(new DeviceAddedTask(this, device, service));
        }

        @Override
        public void onDeviceRemoved(final Device device, final UpnpBinder service) {
            mainHandler.post(new DeviceRemovedTask(this, device, service));
        }

        @Override
        public void onDeviceUpdated(final Device device, final UpnpBinder service) {
            mainHandler.post(new DeviceUpdatedTask(this, device, service));
        }

        @Override
        public void onDiscoveryFailed(final Device device, final UpnpBinder service, final Exception exception) {
            mainHandler.post(new DiscoveryFailedTask(this, device, service, exception));
        }

        @Override
        public void beforeShutdown(final Device device) {
            mainHandler.post(() -> { });
        }

        @Override
        public void afterShutdown() {
            mainHandler.post(() -> { });
        }
    }

    /**
     * INSTANCE is created when InstanceHolder is first loaded, following JVM class-initialization
     * rules, so merely loading ScreeningManager does not construct one.
     */
    public static class InstanceHolder {
        public static ScreeningManager INSTANCE = new ScreeningManager();
    }


    /**
     * Routes java.util.logging through LogHandler by removing every existing root handler, so
     * records are not printed twice.
     */
    public ScreeningManager() {
        int level = LogHandler.level;
        Logger rootLogger = LogManager.getLogManager().getLogger("");
        java.util.logging.Handler[] handlers = rootLogger.getHandlers();
        for (java.util.logging.Handler handler : handlers) {
            rootLogger.removeHandler(handler);
        }
        rootLogger.addHandler(new LogHandler());
        // Only the "my.category" logger is raised to FINEST; other loggers keep their default
        // levels.
        Logger myLogger = Logger.getLogger("my.category");
        myLogger.setLevel(Level.FINEST);

        mainHandler = new Handler(Looper.getMainLooper());
        pendingActions = new ArrayList<>();
        registryListener = new RegistryListenerAdapter();

        // A new Wi-Fi network can bring a new local address, and startFileServer binds to whatever
        // getLocalIpAddress returns at that moment.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = conn == null ? null : conn.getActiveNetworkInfo();
                    // With no active network nothing happens, and any running server is left as it
                    // is.
                    if (null == networkInfo) {
                        //无网连接情况
                        return;
                    }
                    // Mobile and other non-Wi-Fi networks never restart the server.
                    if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                        startStdinPipe();
                    }
                }
            }
        };
    }



    /**
     * Binds the UPnP service (its connection sends the first search), listens for connectivity
     * changes and starts the local file server.
     */
    public void init(@NonNull Context context) {
        this.context = context.getApplicationContext();
        serviceConnection = new SearchServiceConnection(this);
        this.context.bindService(new Intent(this.context, DLNABrowserService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        this.context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        startStdinPipe();
    }

    /**
     * Serves the external-storage root over HTTP on port 9578 at the Wi-Fi address, for the URLs
     * castMedia builds. A start that cannot bind is only printed.
     */
    public final synchronized void startFileServer() {
        try {
            // the server of an earlier start (an older Wi-Fi address) is stopped first, so the port is free
            if (fileServer != null) {
                fileServer.stop();
            }
            fileServer = new SimpleWebServer(getLocalIpAddress(context), 9578, Environment.getExternalStorageDirectory(), true);
            fileServer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the Wi-Fi manager has no connection info.
     */
    public static String getLocalIpAddress(@NonNull Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (null == wifiInfo) {
            return "";
        }
        int ipAddress = wifiInfo.getIpAddress();
        // getIpAddress packs the first octet into the low byte. For example, 0x0501A8C0 reads
        // 0xC0, 0xA8, 0x01, 0x05, giving 192.168.1.5. The & 0xff mask keeps the top octet positive
        // even though >> extends the sign.
        String ip = (ipAddress & 0xff) + "." +
                (ipAddress >> 8 & 0xff) + "." +
                (ipAddress >> 16 & 0xff) + "." +
                (ipAddress >> 24 & 0xff);
        return ip;
    }

    /**
     * Needs init and a connected service. Replaces any pending action with this one and runs it at
     * once on the devices already registered. Later device updates run it again through
     * DeviceUpdatedTask.
     */
    public void runAction(final ServiceAction action) {
        ensureInitialized();
        //判断SearchService是否已经初始化成功
        if (upnpService == null) {
            throw new IllegalStateException("Invalid AndroidUpnpService");
        } else {
            // Clearing first means only the newest action is kept to be rerun on later device
            // updates.
            pendingActions.clear();
            pendingActions.add(action);
            // The action runs immediately on whatever devices the registry holds now, which may be
            // none.
            action.execute(action.resolve(upnpService.getRegistry().getDevices()));
        }
    }

    public final void ensureInitialized() {
        if (context == null)
            throw new IllegalStateException("Must call init(Context context) at first");
    }


    /**
     * Puts a fresh pipe in place of System.in, then starts the file server on a separate thread so
     * binding stays off the calling thread, which is the main thread when the receiver calls it.
     */
    public final void startStdinPipe() {
        ensureInitialized();
        try {
            PipedOutputStream out = new PipedOutputStream();
            System.setIn(new PipedInputStream(out));
            // Overlapping calls serialize on startFileServer's lock, so each start stops the
            // previous server before binding the port.
            new Thread(this::startFileServer).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
