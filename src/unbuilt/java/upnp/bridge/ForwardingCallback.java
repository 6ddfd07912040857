/*
 * Implements n0.pgla by passing each of its three calls, with the same arguments and return value,
 * straight to the wrapped m0 callback.
 */
package upnp.bridge;

import java.util.Map;

import ms.bz.bd.c.Pgl.m0;
import ms.bz.bd.c.Pgl.n0;

// 转发
public final class ForwardingCallback implements n0.pgla {
    public final n0.pgla delegate;

    public ForwardingCallback(m0 realCallback) {
        // This assignment compiles only because m0 is a subtype of n0.pgla.
        this.delegate = realCallback;
    }

    @Override
    public Map<String, String> OooO00o(String s, byte[] bytes) {
        return delegate.OooO00o(s, bytes);
    }

    @Override
    public void OooO0O0(String s) {
        delegate.OooO0O0(s);
    }

    @Override
    public void OooO0OO(String s) {
        delegate.OooO0OO(s);
    }
}
