/*
 * Sends a crash JSON payload directly to the crash collection endpoint, first flushing the session
 * monitor and tagging the payload with upload_scene "direct".
 */
package upload;

import com.bytedance.sdk.component.utils.mj;
import com.bytedance.t.er.yb.er;

import app.session.AppGlobals;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploadTask implements Runnable {

    public final JSONObject payload;


    public CrashUploadTask(UploadConfig config, JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        AppGlobals.sessionMonitor.flush();
        er.OooO0O0();

        try {
            // If this put fails, the error is logged and the payload is still sent without the
            // tag.
            payload.put("upload_scene", "direct");
        } catch (JSONException t) {
            mj.t(t);
        }
        // The payload is serialized only now, so it carries the upload_scene key whenever the put
        // succeeded.
        er.OooO0Oo("https://apmplus.volces.com/apm/collect/crash", payload.toString(), true);
    }
}
