/*
 * Stand-in for the ykbjson screening library (com.ykbjson.lib.screening): the UPnP control-point
 * service (library: extends AndroidUpnpServiceImpl). onBind returns a binder.ServiceBinder holding a
 * fresh registry and control point; onDestroy shuts the registry down.
 */
package com.ykbjson.lib.screening;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.action.ControlPoint;
import binder.ServiceBinder;
import discovery.Device;
import protocol.MessageFactory;

public class DLNABrowserService extends Service {
    private ServiceBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        model.Device configuration = new model.Device();
        Device registry = new Device();
        binder = new ServiceBinder(registry, new ControlPoint(registry, new MessageFactory(configuration, registry), configuration));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.registry.shutdown();
        super.onDestroy();
    }
}
