/*
 * Groups several independent helpers: picking a gateway address from the environment setting, and
 * lazily creating one shared background HandlerThread with a Handler on its looper. It also looks
 * up the OAID, registering once for change notifications, and prints messages to standard error.
 * Both getHandler and getHandlerThread go through the same locked initialization, so whichever
 * runs first creates the thread.
 */
package npth;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;

import java.util.ArrayList;

import app.factory.Config;
import app.factory.BoxParser;
import app.oaid.OaidObserver;
import app.oaid.OaidState;

import vendor.IdProvider;

public class DeviceInfoHelper implements BoxParser, IdProvider {

    public static final byte[] buffer = new byte[4096];
    public static volatile HandlerThread handlerThread;
    public static volatile Handler handler;

    public DeviceInfoHelper() {}

    public DeviceInfoHelper(Config config) {}

    /**
     * Each sandbox environment gets its own gateway; every other case, including a null context,
     * gets the production gateway.
     */
    public static String getGatewayUrl(Context context) {
        if (EnvUtils.OooO00o == EnvUtils.EnvEnum.PRE_SANDBOX) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        }
        if (EnvUtils.OooO00o == EnvUtils.EnvEnum.SANDBOX) {
            return "https://mobilegw.dl.alipaydev.com/mgw.htm";
        }
        if (context == null) {
            return "https://mobilegw.alipay.com/mgw.htm";
        }
        if (TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm")) {
            return "https://mobilegw.alipay.com/mgw.htm";
        }
        return "https://mobilegw.alipay.com/mgw.htm";
    }

    @Override // app.factory.BoxParser
    public Object createList() {
        // Each call returns a new, empty, untyped ArrayList.
        return new ArrayList();
    }


    /**
     * When the handler is unset, this creates the thread and handler first. Later calls reuse the
     * same handler.
     */
    public static Handler getHandler() {
        if (handler == null) {
            getHandlerThread();
        }
        return handler;
    }



    public static final void logSlf4j(String message) {
        System.err.println("SLF4J: " + message);
    }

    @Override // vendor.IdProvider
    public String getIdentifier(Context context) {
        OaidState.getInstance(context);
        String oaid = null;
        if (!OaidState.enabled) {
            return null;
        }
        OaidState oaidState = OaidState.getInstance(context);
        if (OaidState.enabled) {
            oaid = OaidState.oaid;
            if (oaid == null) {
                oaidState.requestOaid(0, null);
                // Register once for OAID changes from the vivo id provider
                if (OaidState.observer == null) {
                    Context appContext = OaidState.appContext;
                    OaidState.observer = new OaidObserver(OaidState.handler, 0, null);
                    appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, OaidState.observer);
                }
                oaid = OaidState.oaid;
            }
        }
        return oaid;
    }

    public static HandlerThread getHandlerThread() {
        // Double-checked locking on the handler, which is set last. The volatile fields make the
        // started thread and its handler visible to other threads.
        if (handler == null) {
            synchronized (DeviceInfoHelper.class) {
                if (handler == null) {
                    handlerThread = new HandlerThread("default_npth_thread");
                    handlerThread.start();
                    // Binding the handler to the new thread's looper makes any work posted through
                    // it run on that thread.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handlerThread;
    }


    /**
     * Prints the message, a fixed heading and the throwable's stack trace, all to standard error.
     */
    public static final void logException(String message, Throwable throwable) {
        System.err.println(message);
        System.err.println("Reported exception:");
        throwable.printStackTrace();
    }
}
