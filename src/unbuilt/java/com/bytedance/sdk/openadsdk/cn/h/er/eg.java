/*
 * Publishes a list of i objects to callers through a lazily built SparseArray. h registers a
 * supplier backed by the abstract t() under key 243001, and er caches the result. apply forwards
 * to t(SparseArray), where only id -99999986 yields a value, the cached array; every other id
 * returns null.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import pluginvalue.PluginValueSetAdapter;

public abstract class eg implements Function {

    private SparseArray<Object> t;
    private SparseArray<Object> h() {
        com.bytedance.sdk.openadsdk.cn.eg values = com.bytedance.sdk.openadsdk.cn.eg.t();
        // Because t() sits inside get, it is not invoked while the array is built here.
        values.t(243001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<List<i>>() {
            @Override
            public List<i> get() {
                return t();
            }
        }));
        return values.er();
    }

    @Override
    public Object apply(Object object) {
        return t((SparseArray<Object>) object);
    }

    public SparseArray<Object> er() {
        if (t != null) return t;
        t = h();
        return t;
    }

    public abstract List<i> t();

    public Object t(SparseArray<Object> input) {
        if (null == input) {
            return null;
        }
        PluginValueSetAdapter.ArrayValueSet params =
                (PluginValueSetAdapter.ArrayValueSet) new PluginValueSetAdapter(input).build();
        // -99999987 carries the call id, -99999985 the expected result type
        int method = params.intValue(-99999987);
        params.objectValue(-99999985, Class.class);

        switch (method) {
            case -99999986:
                return er();
            default:
                break;
        }
        return null;
    }

}
