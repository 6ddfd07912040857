/*
 * Stand-in for Cling (renamed): RegistryListener, told of remote devices found, changed and gone.
 * Called on the registry's executor thread.
 */
package discovery;

import model.UpnpBinder;

public abstract class RegistryListener {
    public void onDiscoveryStarted(Device registry, UpnpBinder device) {
    }

    public void onDeviceAdded(Device registry, UpnpBinder device) {
    }

    public void onDeviceRemoved(Device registry, UpnpBinder device) {
    }

    public void onDeviceUpdated(Device registry, UpnpBinder device) {
    }

    public void onDiscoveryFailed(Device registry, UpnpBinder device, Exception exception) {
    }

    public void beforeShutdown(Device registry) {
    }

    public void afterShutdown() {
    }
}
