/*
 * Exposes five values from abstract getters to a caller that exchanges SparseArray messages. apply
 * casts the incoming object and hands it to t, which reads the call code. Only for the value-set
 * request does t return a set, which yb builds once and i caches. Each entry pairs a numeric key
 * with a Supplier that calls back into this instance, so a subclass only implements the getters.
 * Any other code, or a null message, yields null.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSetAdapter;

public abstract class mj implements Function {

    /**
     * Cache for the value set: null until i() first runs, then the same array is returned on every
     * later call.
     */
    private SparseArray<Object> t;

    public Object t(SparseArray<Object> paramData) {
        if (paramData == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader paramTemp1 =
                (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(paramData).build();
        int num = paramTemp1.intValue(-99999987);
        // only -99999986 is answered, with the value set
        if (num != -99999986) {
            return null;
        }
        return i();
    }

    public abstract String h();

    public SparseArray<Object> i() {
        if (t != null) {
            return t;
        }
        return t = yb();
    }

    private SparseArray<Object> yb(){
        // Keys 230001 to 230005 map in turn to er, t, h, eg and gs. Each value is a Supplier
        // passed through eg.t, and its get() calls the getter on this instance.
        com.bytedance.sdk.openadsdk.cn.eg builder = com.bytedance.sdk.openadsdk.cn.eg.t();
        builder.t(230002, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return mj.this.t();
            }
        }));
        builder.t(230001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return mj.this.er();
            }
        }));
        builder.t(230003, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return mj.this.h();
            }
        }));
        builder.t(230004, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return mj.this.eg();
            }
        }));
        builder.t(230005, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return mj.this.gs();
            }
        }));
        return builder.er();
    }

    @Override
    public Object apply(Object obj) {
        return t((SparseArray) obj);
    }

    public abstract int er();

    public abstract int t();

    public abstract boolean gs();

    public abstract double eg();
}
