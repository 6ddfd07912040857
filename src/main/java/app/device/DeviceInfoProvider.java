/*
 * Other code reads device identifiers and background state through this one interface instead of
 * calling the platform directly.
 */
package app.device;

/**
 * Implementations supply the subscriber id, Android id and background state.
 */
public interface DeviceInfoProvider {

    String getSubscriberId();

    boolean isBackgroundRunning();

    String getAndroidId();

}
