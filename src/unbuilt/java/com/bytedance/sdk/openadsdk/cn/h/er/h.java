/*
 * Exposes nine values, eight strings and one string map, from abstract getters as a lazily built
 * SparseArray. le() registers one supplier per getter with a cn.eg builder, and ur() caches the
 * built array. t(SparseArray), reached through apply, returns that array for id -99999986 and null
 * for any other id. No call here sets anything; subclasses only supply values.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import pluginvalue.PluginValueSetAdapter;

public abstract class h implements Function {

    /**
     * Cache for ur(); null until the first request and reused after that.
     */
    private SparseArray<Object> t;
    private SparseArray<Object> le() {
        com.bytedance.sdk.openadsdk.cn.eg values = com.bytedance.sdk.openadsdk.cn.eg.t();
        // Key to getter: 250001 t(), 250002 er(), 250003 h(), 250004 eg(), 250005 i(), 250006
        // gs(), 250007 yb(), 250008 e(), 250009 tx().
        values.t(250001, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        // Getters run only when a supplier's get is called, not while le() builds
                        // the array.
                        return t();
                    }
                }
        ));
        values.t(250002, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return er();
                    }
                }
        ));
        values.t(250003, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return h();
                    }
                }
        ));
        values.t(250004, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return eg();
                    }
                }
        ));
        // 250006 is the only entry whose supplier yields a Map rather than a String.
        values.t(250006, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<Map<String, String>>() {
                    @Override
                    public Map<String, String> get() {
                        return gs();
                    }
                }
        ));
        values.t(250005, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return i();
                    }
                }
        ));
        values.t(250007, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return yb();
                    }
                }
        ));
        values.t(250008, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return e();
                    }
                }
        ));
        values.t(250009, com.bytedance.sdk.openadsdk.cn.h.eg.t(
                new Supplier<String>() {
                    @Override
                    public String get() {
                        return tx();
                    }
                }
        ));
        return values.er();
    }

    @Override
    public Object apply(Object object) {
        return t((SparseArray<Object>) object);
    }

    public abstract String e();
    public abstract String i();
    public abstract String t();
    public abstract String eg();
    public abstract String tx();
    public abstract String h();
    public abstract Map<String, String> gs();
    public abstract String er();
    public abstract String yb();

    /**
     * Returns the same array object on every call after the first, so a change one caller makes to
     * it is seen by the next.
     */
    public SparseArray<Object> ur() {
        if (t != null) return t;
        t = le();
        return t;
    }

    public Object t(SparseArray<Object> input) {
        if (null == input) {
            return null;
        }
        PluginValueSetAdapter.ArrayValueSet params =
                (PluginValueSetAdapter.ArrayValueSet) new PluginValueSetAdapter(input).build();
        // -99999987 carries the call id, -99999985 the expected result type
        int method = params.intValue(-99999987);
        // The expected result type is read but not consulted; every caller gets the same array.
        params.objectValue(-99999985, Class.class);

        switch (method) {
            case -99999986:
                return ur();
            default:
                break;
        }

        return null;
    }

}
