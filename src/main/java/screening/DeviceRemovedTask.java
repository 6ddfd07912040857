/*
 * Runs the same full refresh as DeviceAddedTask: each pending ServiceAction of the listener's
 * ScreeningManager gets rows for everything registry holds now. Receivers therefore always get the
 * whole current list, never a single changed device.
 */
package screening;

import java.util.Objects;

import listeners.ServiceAction;

import model.UpnpBinder;

import discovery.Device;

import screening.ScreeningManager.RegistryListenerAdapter;

public final class DeviceRemovedTask implements Runnable {
    public final RegistryListenerAdapter listener;
    public final Device registry;
    /**
     * service is accepted but not stored.
     */
    public DeviceRemovedTask(RegistryListenerAdapter listener, Device registry, UpnpBinder service) {

        this.listener = listener;
        this.registry = registry;
    }

    /**
     * Under the ScreeningManager.class lock, each pending action resolves and runs against the
     * registry's devices, as in DeviceUpdatedTask.
     */
    public final void run() {
        // A null listener throws before the lock is taken.
        Objects.requireNonNull(listener);
        // All three tasks take this same class lock, so their refresh loops never overlap.
        synchronized (ScreeningManager.class) {
            for (ServiceAction action : listener.outer.pendingActions) {
                Objects.requireNonNull(action);
                // execute runs under the lock, so a slow action delays every refresh waiting on
                // it.
                action.execute(action.resolve(registry.getDevices()));
            }
        }
    }
}
