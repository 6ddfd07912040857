/*
 * Looks up an m0 callback for a string through n0.OooO00o and wraps it in a ForwardingCallback,
 * returning null when the lookup finds none; calls are serialized.
 */
package upnp.bridge;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

public final class CallbackFactory {

    public static synchronized ForwardingCallback createForwarder(String s) {
        m0 callback = n0.OooO00o(s);
        if (callback != null) {
            return new ForwardingCallback(callback);
        }
        return null;
    }
}
