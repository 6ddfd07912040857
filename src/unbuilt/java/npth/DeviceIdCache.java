/*
 * Returns the session monitor's device id when it has one. Otherwise it falls back to the
 * "device_id" entry in the preferences opened at construction, defaulting to "0".
 */
package npth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.plugin.er_2;

import app.session.GlobalMonitors;

public final class DeviceIdCache {

    public SharedPreferences prefs;

    public DeviceIdCache(Context context) {
        this.prefs = er_2.er(context, "npth", 0);
    }

    public String getDeviceId() {
        String deviceId = GlobalMonitors.sessionMonitor.deviceIds.er();
        // An empty id and the id "0" both count as missing.
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return this.prefs.getString("device_id", "0");
    }
}
