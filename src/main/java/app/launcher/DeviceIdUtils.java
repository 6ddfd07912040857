/*
 * Returns a device identifier that is resolved once and then served from a static in-memory cache.
 * Resolution tries a private preferences store, then the system ANDROID_ID setting, then a fixed
 * literal.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIdUtils {
    public static String cachedDeviceId = "";

    /**
     * 获取设备ID
     *
     * @param context 上下文
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // An empty cache counts as unset, but after one lookup the value is never empty, so this
        // branch serves every later call.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // The stored value survives restarts, so later runs keep the first ID found even if the
        // setting changes.
        SharedPreferences preferences = context.getSharedPreferences("HbDeviceId", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (TextUtils.isEmpty(deviceId)) {
            // 通过Settings获取设备ID
            deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                // The literal fallback guarantees a non-empty value is both stored and cached.
                deviceId = "acme";
            }
            // 本地缓存(SharedPreferences)
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        cachedDeviceId = deviceId;
        return deviceId;
    }
}
