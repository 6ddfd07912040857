package screening;

import java.util.Objects;

import listeners.ServiceAction;

import model.UpnpBinder;

import discovery.Device;

import screening.ScreeningManager.RegistryListenerAdapter;

// 异常回调
public final class ExceptionNotifyTask implements Runnable {
    public final RegistryListenerAdapter registry;
    public final Device device;
    /**
     * service and exc are accepted but not kept, so the failure never reaches the actions.
     */
    public ExceptionNotifyTask(RegistryListenerAdapter registry, Device device, UpnpBinder service, Exception exc) {

        this.registry = registry;
        this.device = device;
    }

    /**
     * Under the ScreeningManager.class lock, only checks each pending action for null. Nothing is
     * run.
     */
    public final void run() {
        RegistryListenerAdapter listener = registry;
        Objects.requireNonNull(listener);
        synchronized (ScreeningManager.class) {
            for (ServiceAction action : listener.outer.pendingActions) {
                Objects.requireNonNull(action);
            }
        }
    }
}
