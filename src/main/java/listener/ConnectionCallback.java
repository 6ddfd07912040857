/*
 * Callers fire onConnect and onDisconnect, whose defaults pass straight to onResult and onEvent,
 * so implementations usually write only those two.
 */
package listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

/**
 * Result of connecting to a device. The service connection calls onConnect/onDisconnect; Kotlin
 * implementations receive them as onResult/onEvent.
 */
public interface ConnectionCallback {
    void onResult(DeviceInfo deviceInfo, int resultCode);

    void onEvent(DeviceInfo deviceInfo, int resultCode, int connectionEvent);

    /**
     * Overriding this default skips onResult unless the override calls it.
     */
    default void onConnect(DeviceInfo deviceInfo, int resultCode) {
        onResult(deviceInfo, resultCode);
    }

    default void onDisconnect(DeviceInfo deviceInfo, int resultCode, int connectionEvent) {
        onEvent(deviceInfo, resultCode, connectionEvent);
    }
}
