/*
 * Reads the vivo OAID from a system content provider, with a system property marking whether the
 * identifier service is available. getSystemProperty supplies that flag, and getOaid queries the
 * provider and leaves the id null on any failure.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import sdk.device.oaid.core.api.IdSupplier;
import sdk.device.oaid.core.util.Callback;

/**
 * vivo 数字ID
 */
public final class VivoIdentifier implements IdSupplier {
    public static final Callback<Boolean> supported = new Callback<Boolean>() {
        @Override
        public Boolean compute(Object... args) {
            // Only the exact string 1 counts; an unset property reads as 0 and gives false.
            return "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0"));
        }
    };

    @Override
    public boolean isSupported(Context context) {
        return supported.get();
    }

    @Override
    public IdResult getOaid(Context context) {
        IdResult idResult = new IdResult();
        String OAID = null;
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        if (uri != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // Only the first row's value column is read. An empty result or any exception
                // leaves OAID null, and the cursor is closed in finally either way.
                if (null != cursor && cursor.moveToNext()) {
                    OAID = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                if (null != cursor) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
        idResult.oaid = OAID;
        return idResult;
    }


    public static String getSystemProperty(String property, String defaultValue) {
        // Any Throwable from the lookup is swallowed, and defaultValue is returned instead.
        try {
            return SystemProperties.get(property, defaultValue);
        } catch (Throwable e) {
        }
        return defaultValue;
    }

}
