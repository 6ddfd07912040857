/*
 * Stand-in for Cling Android (renamed): AndroidUpnpService, the binder of DLNABrowserService giving
 * the registry and the control point.
 */
package binder;

import android.os.Binder;

import app.action.ControlPoint;
import app.action.ControlPointBase;
import discovery.Device;

public class ServiceBinder extends Binder {
    public final Device registry;
    public final ControlPoint controlPoint;

    public ServiceBinder(Device registry, ControlPoint controlPoint) {
        this.registry = registry;
        this.controlPoint = controlPoint;
    }

    public Device getRegistry() {
        return registry;
    }

    public ControlPointBase getControlPoint() {
        return controlPoint;
    }
}
