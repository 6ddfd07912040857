/*
 * Interface for build details: channel name, environment ad-position config, debug flag and
 * version code.
 */
package app.pay2;

import org.jetbrains.annotations.NotNull;

public interface AppInfo {
    @NotNull
    String getChannelName();

    @NotNull
    ad.AdPositionConfig getEnvironment();

    boolean isDebug();

    int getVersionCode();
}
