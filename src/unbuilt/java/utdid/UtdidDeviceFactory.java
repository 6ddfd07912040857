package utdid;

import app.lifecycle.SdkSettings;

import android.content.Context;

import java.util.zip.Adler32;

import textutil.TextHelper;

/**
 * Builds stat records from the shared StacktraceCapture content, one build at a time under lock.
 */
public class UtdidDeviceFactory {
    public static final Object   lock = new Object();
    public static       UtdidDevice cachedRecord = null;


    public static UtdidDevice buildRecord(Context context) {
        UtdidDevice device = null;
        synchronized (lock) {
            // Creates the shared capture at most once, checked again under its own lock.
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
            // Prefers cached content and reads it only when nothing is cached.
            synchronized (capture) {
                content = capture.cachedContent;
                if (content == null) {
                    content = capture.readContent();
                }
            }
            // Returns null when there is nothing captured.
            if (TextHelper.isEmpty(content)) {
                return device;
            }
            // Drops only one trailing newline, so "a\n\n" becomes "a\n".
            if (content.endsWith("\n")) {
                content = content.substring(0, content.length() - 1);
            }

            device = new UtdidDevice();
            long currentTimestamp = System.currentTimeMillis();
            String sdkId = SdkSettings.getSdkId(context);
            device.appId = sdkId;
            device.sdkId = sdkId;
            device.timestamp = currentTimestamp;
            device.extra = "";
            device.content = content;
            checksum(device);

        }
        return device;
    }


    /**
     * Adler-32 over content, sdkId, timestamp, extra and appId in that order, so reordering the
     * fields changes the value.
     */
    public static long checksum(UtdidDevice device) {
        String content = device.content + device.sdkId + device.timestamp + device.extra + device.appId;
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
