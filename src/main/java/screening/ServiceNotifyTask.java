package screening;

import java.util.Objects;

import listeners.ServiceAction;

import model.UpnpBinder;

import discovery.Device;

import screening.ScreeningManager.RegistryListenerAdapter;

public final class ServiceNotifyTask implements Runnable {
    public final RegistryListenerAdapter registry;
    public final Device device;
    /**
     * service is accepted but not stored.
     */
    public ServiceNotifyTask(RegistryListenerAdapter registry, Device device, UpnpBinder service) {

        this.registry = registry;
        this.device = device;
    }

    /**
     * Holds the ScreeningManager.class lock while each pending action resolves and runs against
     * this device's devices. A null action throws.
     */
    public final void run() {
        RegistryListenerAdapter listener = registry;
        Device device = this.device;
        Objects.requireNonNull(listener);
        synchronized (ScreeningManager.class) {
            for (ServiceAction action : listener.outer.pendingActions) {
                Objects.requireNonNull(action);
                action.execute(action.resolve(device.getDevices()));
            }
        }
    }
}
