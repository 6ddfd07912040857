/*
 * A single method that returns a device identifier string for a Context.
 */
package vendor;

import android.content.Context;

public interface IdProvider {
    /**
     * 获取设备标识.
     */
    String getIdentifier(Context context);
}
