/*
 * Fetches an identifier from a system service through the shared OaidManager singleton. The first
 * call on an instance checks that the com.heytap.openid package is installed with version at least
 * 1. It stores that result in the static DeviceUtils flags, which all instances then read. The
 * query must run off the main thread, binds the service if the manager has none, waits for the
 * connection, then asks for the OUID. It returns null when the package is unsupported, and "" when
 * the service is unavailable or the remote call fails.
 */
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Objects;

import app.util.DeviceUtils;

import openid.OaidManager;

import vendor.IdProvider;

public class HeytapIdProvider implements IdProvider {

    /**
     * This flag is per instance, while the result it guards lives in static DeviceUtils fields.
     */
    public boolean checked = false;

    @Override
    public String getIdentifier(Context context) {
        if (!checked) {
            OaidManager instance = OaidManager.holder.instance;
            Context applicationContext = context.getApplicationContext();
            Objects.requireNonNull(instance);
            boolean supported = false;
            try {
                // A missing package throws NameNotFoundException, so supported stays false.
                PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                // From API 28 getLongVersionCode is used; older versions read versionCode.
                if (Build.VERSION.SDK_INT >= 28) {
                    if (packageInfo != null && packageInfo.getLongVersionCode() >= 1) {
                        supported = true;
                    }
                } else if (packageInfo != null && packageInfo.versionCode >= 1) {
                    supported = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            DeviceUtils.flymeChecked = supported;
            DeviceUtils.huaweiChecked = true;
            this.checked = true;
        }
        boolean z = DeviceUtils.huaweiChecked;
        if (!z) {
            throw new RuntimeException("SDK Need Init First!");
        }
        if (!DeviceUtils.flymeChecked) {
            return null;
        }
        if (!z) {
            throw new RuntimeException("SDK Need Init First!");
        }
        OaidManager manager = OaidManager.holder.instance;
        Context applicationContext = context.getApplicationContext();
        String result;
        // Locking on the shared manager serializes binding and querying across all threads and
        // instances.
        synchronized (manager) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (manager.service == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // Flag 1 is Context.BIND_AUTO_CREATE.
                if (applicationContext.bindService(intent, manager.connection, 1)) {
                    // Wait up to three seconds for the service to connect.
                    synchronized (manager.lock) {
                        try {
                            // Returns after three seconds or on a notify on manager.lock, so
                            // service is checked again below.
                            manager.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (manager.service == null) {
                result = "";
            } else {
                try {
                    result = manager.queryId(applicationContext, "OUID");
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = "";
                }
            }
        }
        return result;
    }
}
