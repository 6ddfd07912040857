/*
 * Maps call ids onto abstract methods of subclasses and exposes four values through a lazily built
 * PluginValueSet. i() registers suppliers for t(), er(), h() and eg() under keys 120001 to 120004,
 * and tx() caches that set for id -99999986. apply passes the SparseArray to t, which wraps
 * Function arguments in typed holders before invoking the matching abstract method. It returns
 * gs() for 121109 and hands any other id to the superclass.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.app.Activity;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import pluginvalue.PluginValueSetAdapter;

public abstract class g extends tx {

    /**
     * Null until tx() first runs; afterwards the same set is returned.
     */
    private PluginValueSet t_4;
    private PluginValueSet i() {
        PluginValueSetAdapter builder = PluginValueSetAdapter.create();
        // The suppliers call t(), er(), h() and eg() only when get runs, not while i() builds the
        // set.
        builder.values.put(120001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Integer>() {
            @Override
            public Integer get() {
                return t();
            }
        }));
        builder.values.put(120002, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return er();
            }
        }));
        builder.values.put(120003, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Integer>() {
            @Override
            public Integer get() {
                return h();
            }
        }));
        builder.values.put(120004, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Long>() {
            @Override
            public Long get() {
                return eg();
            }
        }));
        return builder.build();
    }

    public abstract Map<String, Object> er();
    public abstract int t();
    public abstract int h();
    public abstract long eg();
    public abstract void er(com.bytedance.sdk.openadsdk.py.t.er.t.t function);
    public abstract void t(com.bytedance.sdk.openadsdk.cn.h.t.h handler);
    public abstract void t(com.bytedance.sdk.openadsdk.py.t.er.t.er listener);
    public abstract void t(Activity activity);
    public abstract void t(com.bytedance.sdk.openadsdk.py.t.er.t.t callback);
    public abstract com.bytedance.sdk.openadsdk.mediation.manager.t.er.t.i gs();
    public abstract void t(Activity container, Object ad, String event);

    public PluginValueSet tx() {
        if (t_4 != null) return t_4;
        t_4 = i();
        return t_4;
    }

    @Override
    public Object t(SparseArray<Object> input) {
        if (null == input) {
            return null;
        }
        PluginValueSetAdapter.ArrayValueSet params =
                (PluginValueSetAdapter.ArrayValueSet) new PluginValueSetAdapter(input).build();
        // -99999987 carries the call id, -99999985 the expected result type
        int method = params.intValue(-99999987);
        // The expected result type is read but plays no part in dispatch.
        params.objectValue(-99999985, Class.class);

        switch (method) {
            case -99999986:
                return tx().sparseArray();
            case 120101:
                // 120101 and 120102 wrap slot 0 in the same holder type but deliver it to t and er
                // respectively, so swapping the ids changes which method receives it.
                t(new com.bytedance.sdk.openadsdk.py.t.er.t.t(params.objectValue(0, Function.class)));
                break;
            case 120102:
                er(new com.bytedance.sdk.openadsdk.py.t.er.t.t(params.objectValue(0, Function.class)));
                break;
            case 120103:
                t(new com.bytedance.sdk.openadsdk.py.t.er.t.er(params.objectValue(0, Function.class)));
                break;
            case 120104:
                t(new com.bytedance.sdk.openadsdk.cn.h.t.h(params.objectValue(0, Function.class)));
                break;
            case 120105:
                t(params.objectValue(0, Activity.class));
                break;
            case 120106:
                // For id 120106, slots 0, 1 and 2 carry an Activity, an arbitrary object and a
                // String, passed in that order to t(container, ad, event); the method then returns
                // null.
                t(params.objectValue(0, Activity.class), params.objectValue(1, Object.class), params.objectValue(2, String.class));
                break;
            case 121109:
                // 121109 does not follow the 1201xx numbering of the other cases, so callers must
                // send exactly this id to get gs().
                return gs();
            default:
                return super.t(input);
        }
        return null;
    }

    @Override
    public Object apply(Object object) {
        return t((SparseArray<Object>) object);
    }
}
