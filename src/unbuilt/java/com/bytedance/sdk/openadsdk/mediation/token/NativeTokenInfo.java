/*
 * Starts a feed ad load from an ad markup string. loadNativeAdByAdm puts the markup at index 0 and
 * the listener, wrapped in FeedAdListenerAdapter, at index 1. It then tags the array with call id
 * 270028 and result type Void and passes it to the handler, ignoring the return value.
 */
package com.bytedance.sdk.openadsdk.mediation.token;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.IMediationNativeTokenInfo;
import com.bytedance.sdk.openadsdk.adlistener.FeedAdListenerAdapter;

import java.util.function.Function;

import valueset.ValueSetBuilder;

public class NativeTokenInfo implements IMediationNativeTokenInfo {
    private final Function<SparseArray<Object>, Object> handler;

    public NativeTokenInfo(Function<SparseArray<Object>, Object> handler) {
        // A null handler is replaced by ValueSetBuilder.DEFAULT_HANDLER.
        this.handler = handler != null ? handler : ValueSetBuilder.DEFAULT_HANDLER;
    }

    @Override
    public void loadNativeAdByAdm(String adm, TTAdNative.FeedAdListener listener) {
        SparseArray<Object> arr = new SparseArray<>();
        arr.put(0, adm);
        // The adapter wraps whatever listener is given, null included, and the handler calls back
        // through it once the load finishes.
        arr.put(1, new FeedAdListenerAdapter(listener));
        arr.put(-99999987, 270028);
        arr.put(-99999985, Void.class);
        handler.apply(arr);
    }
}
