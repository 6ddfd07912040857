/*
 * Contract that supplies the app name, version, device id, permissions and several parameter maps
 * to the session code.
 */
package app.session;

import java.util.List;
import java.util.Map;

public interface AppInfoProvider {
    Map<String, Integer> getIntParams();
    String getAppName();
    String getAppVersion();
    String getDeviceId();
    List<String> getPermissions();
    Map<String, Object> getHeaderParams();
    Map<String, Object> getExtraParams();
}
