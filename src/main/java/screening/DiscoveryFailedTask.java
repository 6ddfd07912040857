/*
 * A Runnable made for a discovery failure that keeps only the listener and device. Its run first
 * requires the listener, then walks listener.outer.pendingActions while holding the
 * ScreeningManager.class monitor, so the walk cannot overlap other code synchronized on that
 * class.
 */
package screening;

import java.util.Objects;

import listeners.ServiceAction;

import model.UpnpBinder;

import discovery.Device;

import screening.ScreeningManager.RegistryListenerAdapter;

// 异常回调
public final class DiscoveryFailedTask implements Runnable {
    public final RegistryListenerAdapter listener;
    public final Device registry;
    /**
     * service and exc are accepted but not kept, so the failure never reaches the actions.
     */
    public DiscoveryFailedTask(RegistryListenerAdapter listener, Device registry, UpnpBinder service, Exception exc) {

        this.listener = listener;
        this.registry = registry;
    }

    /**
     * Under the ScreeningManager.class lock, only checks each pending action for null. Nothing is
     * run.
     */
    public final void run() {
        // A null listener throws here, before the lock is taken.
        Objects.requireNonNull(listener);
        synchronized (ScreeningManager.class) {
            for (ServiceAction action : listener.outer.pendingActions) {
                Objects.requireNonNull(action);
            }
        }
    }
}
