/*
 * Builds one report from captured content. It lazily creates and initializes a shared
 * StacktraceCapture, reads its cached or freshly read content, and returns null when that content
 * is empty. Otherwise it trims one trailing newline and fills a new EvteZa with the SDK id in both
 * id fields and the current time.
 */
package evteza;

import app.lifecycle.SdkSettings;

import android.content.Context;

import java.util.zip.Adler32;

import textutil.TextHelper;

public class EvteZaFactory {
    public static final Object   lock = new Object();
    public static       EvteZa cachedRecord = null;


    public static EvteZa buildRecord(Context context) {
        EvteZa evteZa = null;
        synchronized (lock) {
            // Double-checked lazy creation under StacktraceCapture.lock, so init runs once for the
            // shared instance.
            if (StacktraceCapture.instance == null) {
                synchronized (StacktraceCapture.lock) {
                    if (StacktraceCapture.instance == null) {
                        StacktraceCapture.instance = new StacktraceCapture(context);
                        StacktraceCapture.instance.init();
                    }
                }
            }
            StacktraceCapture capture = StacktraceCapture.instance;
            String content;
            synchronized (capture) {
                content = capture.cachedContent;
                if (content == null) {
                    content = capture.readContent();
                }
            }
            if (TextHelper.isEmpty(content)) {
                return evteZa;
            }
            // Only a single trailing newline is removed: "a\n\n" becomes "a\n".
            if (content.endsWith("\n")) {
                content = content.substring(0, content.length() - 1);
            }

            evteZa = new EvteZa();
            long currentTimestamp = System.currentTimeMillis();
            String sdkId = SdkSettings.getSdkId(context);
            evteZa.appId = sdkId;
            evteZa.sdkId = sdkId;
            evteZa.timestamp = currentTimestamp;
            evteZa.extra = "";
            evteZa.content = content;
            checksum(evteZa);

        }
        return evteZa;
    }


    /**
     * Concatenates content, sdkId, timestamp, extra and appId in that order, then computes an
     * Adler32 checksum over the platform default-charset bytes.
     */
    public static long checksum(EvteZa evteZa) {
        String content = evteZa.content + evteZa.sdkId + evteZa.timestamp + evteZa.extra + evteZa.appId;
        if(!TextHelper.isEmpty(content))
        {
            Adler32 adler32 = new Adler32();
            adler32.reset();
            adler32.update(content.getBytes());
            return adler32.getValue();
        }
        return 0;
    }

}
