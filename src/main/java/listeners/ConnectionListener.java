/*
 * Two-state callback for the UPnP service connection.
 */
package listeners;

/**
 * Told when ScreeningManager's UPnP service connects (after the first search is queued) or goes away.
 */
public interface ConnectionListener {
    void onConnected();

    void onDisconnected();
}
