/*
 * Polls the session monitor for a device id until a usable one appears, then saves it to shared
 * preferences under "device_id".
 */
package tasks;

import android.os.Handler;
import android.text.TextUtils;

import app.session.AppGlobals;

public class DeviceIdTask extends DelayedTask {

    public DeviceIdTask(Handler handler, long delay, long period) {
        super(handler, delay, period);
    }

    @Override
    public void run() {
        String did = AppGlobals.sessionMonitor.deviceInfo.er();
        // A null, empty or "0" id counts as not ready: the task re-posts itself after period ms,
        // or at once if period is zero or less, and repeats until a real id arrives.
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            if (period > 0) {
                handler.postDelayed(this, period);
            } else {
                handler.post(this);
            }
        } else {
            // Posting stops here; apply() writes the preference asynchronously.
            AppGlobals.getStore().preferences.edit().putString("device_id", did).apply();
            "[DeviceIdTask] did is ".concat(String.valueOf(did));
        }
    }
}
