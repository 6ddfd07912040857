/*
 * Declares a logging interface whose methods are tied to numeric ids through the ATSApi and
 * ATSMethod annotations. It is set up with a context and a JSON config, or with a base directory
 * and tag. After start, callers write tagged messages at error, warn, info or debug level, flush
 * buffered output and close it.
 */
package app.alog;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import org.json.JSONObject;

@ATSApi("alog")
public interface AlogWriter {

    @ATSMethod(1)
    void setup(Context context, JSONObject jsonObject);

    @ATSMethod(3)
    void start();

    @ATSMethod(4)
    void setLevel(int level);

    @ATSMethod(5)
    void initWithTag(Context context, String baseDir, String tag);

    @ATSMethod(6)
    void setTag(String tag);

    @ATSMethod(7)
    void flush();

    @ATSMethod(9)
    void error(String tag, String msg);

    @ATSMethod(10)
    void info(String tag, String msg);

    @ATSMethod(11)
    void debug(String tag, String msg);

    /**
     * The thrown variants pass a Throwable along with the message, while errorCause takes only the
     * throwable.
     */
    @ATSMethod(13)
    void warnThrown(String tag, String msg, Throwable throwable);

    @ATSMethod(14)
    void warn(String tag, String msg);

    @ATSMethod(15)
    void errorThrown(String tag, String msg, Throwable throwable);

    @ATSMethod(16)
    void errorCause(String tag, Throwable throwable);

    @ATSMethod(17)
    void close();
}
