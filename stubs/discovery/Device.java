/*
 * Stand-in for Cling (renamed): the Registry of remote MediaRenderer devices, keyed by UDN.
 * Adding a known UDN counts as an update; listeners hear each change.
 */
package discovery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import model.UpnpBinder;
import registry.Registry;

public class Device extends Registry {
    private final Map<String, UpnpBinder> devices = new LinkedHashMap<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public synchronized Collection<UpnpBinder> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void addDevice(UpnpBinder device) {
        UpnpBinder old;
        synchronized (this) {
            old = devices.put(device.getIdentity().getUdn().getIdentifierString(), device);
        }
        // Listeners run here on the calling thread before the method returns, whereas Cling hands
        // registry-listener calls to its listener executor.
        for (RegistryListener l : listeners) {
            if (old == null) l.onDeviceAdded(this, device);
            else l.onDeviceUpdated(this, device);
        }
    }

    /** Removes every device whose UDN is not in keep. */
    public void retainDevices(Set<String> keep) {
        List<UpnpBinder> gone = new ArrayList<>();
        synchronized (this) {
            for (UpnpBinder d : new ArrayList<>(devices.values())) {
                if (!keep.contains(d.getIdentity().getUdn().getIdentifierString())) {
                    devices.remove(d.getIdentity().getUdn().getIdentifierString());
                    gone.add(d);
                }
            }
        }
        for (UpnpBinder d : gone) {
            for (RegistryListener l : listeners) l.onDeviceRemoved(this, d);
        }
    }

    public void shutdown() {
        for (RegistryListener l : listeners) l.beforeShutdown(this);
        synchronized (this) {
            devices.clear();
        }
        executor.shutdownNow();
        for (RegistryListener l : listeners) l.afterShutdown();
    }
}
