/*
 * Runnable that collects session parameters from the monitor in AppGlobals and turns them into
 * UTF-8 JSON bytes. It passes those bytes to er.OooO0OO with a URL that includes the map's aid
 * value, a GZIP option and a JSON content type.
 */
package app.session;

import android.content.Context;

import com.bytedance.t.er.yb.er;

import java.util.Map;

import app.lifecycle.SdkSettings;
import apm.JsonUtil;
import apm.SessionConfig;

public final class SessionUploader implements Runnable {
    @Override
    public void run() {
        // sessionMonitor must be set before run. Otherwise the NullPointerException raised here
        // falls outside both try blocks and leaves run.
        Map map = AppGlobals.sessionMonitor.collectParams();
        // Any failure while encoding or sending is caught here, so the caller is not told about
        // it.
        try {
            byte[] bytes = JsonUtil.toJson(map).toString().getBytes("UTF-8");
            try {
                er.OooO0OO(2097152L, "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid=" + map.get("aid"), bytes, er.t.GZIP, "application/json; charset=utf-8", true);
            } catch (Throwable error) {
                Context context = AppGlobals.appContext;
                SdkSettings settings = AppGlobals.httpClient;
                error.getMessage();
            }
        } catch (Throwable ignored) {
        }
    }

    public SessionUploader(SessionConfig sessionConfig) {
        //Unused Parameter
    }
}
