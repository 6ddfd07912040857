/*
 * Thin wrapper that builds report parameters in a JSONObject; addHeader returns this so calls can
 * be chained, and put absorbs any exception so callers never see a failed insert.
 */
package report;

import app.lifecycle.SdkSettings;
import app.session.AppGlobals;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class JsonParams {

    public JSONObject json;

    public JsonParams() {
        json = new JSONObject();
    }

    public JsonParams(JSONObject json) {
        // The given object is used as is, so later puts also change the caller's JSONObject.
        this.json = json;
    }

    public JsonParams addHeader(AppInfo appInfo) {
        // appInfo must be non-null, since its header field is read directly.
        put("header", appInfo.header);
        return this;
    }

    public void put(@NonNull String key, @Nullable Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignore) {
            Context context = AppGlobals.context;
            SdkSettings settings = AppGlobals.settings;
        }
    }
}
