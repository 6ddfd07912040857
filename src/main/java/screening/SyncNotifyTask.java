package screening;

import java.util.Objects;

import listeners.ServiceAction;

import model.UpnpBinder;

import discovery.Device;

import screening.ScreeningManager.RegistryListenerAdapter;

public final class SyncNotifyTask implements Runnable {
    public final RegistryListenerAdapter registry;
    public final Device device;
    /**
     * service is accepted but not stored.
     */
    public SyncNotifyTask(RegistryListenerAdapter registry, Device device, UpnpBinder service) {

        this.registry = registry;
        this.device = device;
    }

    /**
     * Under the ScreeningManager.class lock, each pending action resolves and runs against the
     * registry's devices, as in ServiceNotifyTask.
     */
    public final void run() {
        RegistryListenerAdapter listener = registry;
        Objects.requireNonNull(listener);
        synchronized (ScreeningManager.class) {
            for (ServiceAction action : listener.outer.pendingActions) {
                Objects.requireNonNull(action);
                action.execute(action.resolve(device.getDevices()));
            }
        }
    }
}
