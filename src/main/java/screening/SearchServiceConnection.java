/*
 * When the service binds, stores the UPnP binder in the manager, subscribes the manager's registry
 * listener, sends one asynchronous search and notifies the connection listener. When it unbinds,
 * clears the binder and notifies the listener. The listener is added before the search is sent, so
 * devices answering the search reach the registry listener.
 */
package screening;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Objects;

import listeners.ConnectionListener;

import binder.ServiceBinder;

import transport.TaskExecutor;

import search.SearchRequest;

import org.fourthline.cling.model.message.header.OooO0o_2;

import app.action.ControlPoint;

public class SearchServiceConnection implements ServiceConnection {
    public final ScreeningManager manager;

    public SearchServiceConnection(ScreeningManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        manager.upnpService = (ServiceBinder) service;

        manager.upnpService.getRegistry().addListener(manager.registryListener);
        ControlPoint controlPoint = (ControlPoint) manager.upnpService.getControlPoint();
        // Fails with NullPointerException before any search is built if the service has no control
        // point.
        Objects.requireNonNull(controlPoint);
        SearchRequest request = new SearchRequest();
        int MX = OooO0o_2.OooO0OO_4;

        // The search message goes to the registry's executor, so it is sent off the thread that
        // received the binding callback.
        ControlPoint.logger.fine(new StringBuilder("Sending asynchronous search for: ").append(request.getString()).toString());
        ((TaskExecutor) controlPoint.registry).executor.execute(controlPoint.messageFactory.createSearch(request, MX));

        ConnectionListener listener = manager.listener;
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After this, runAction throws IllegalStateException until the service binds again.
        manager.upnpService = null;

        ConnectionListener listener = manager.listener;
        if (listener != null) {
            listener.onDisconnected();

        }
    }
}
