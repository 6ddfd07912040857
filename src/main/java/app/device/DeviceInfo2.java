package app.device;

/**
 * Implementations supply the subscriber id, Android id and background state.
 */
public interface DeviceInfo2 {

    String getSubscriberId();

    boolean isBackgroundRunning();

    String getAndroidId();

}
