/*
 * Bridges a value set and a group of call ids onto abstract view and callback methods of
 * subclasses. tx builds a PluginValueSet whose keys 110001, 110003, 110004 and 110005 hold
 * suppliers backed by er(), h(), eg() and gs(), and t() caches it. Calls enter through apply,
 * reach t(SparseArray), and are dispatched by the id stored under -99999987. Each Function
 * argument is wrapped in its typed holder before the matching abstract method runs, and ids not
 * handled here go to the superclass.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import pluginvalue.PluginValueSetAdapter;

public abstract class er extends tx {

    private PluginValueSet tx() {
        PluginValueSetAdapter builder =
                PluginValueSetAdapter.create();
        // Each supplier defers its abstract call until get runs, so er(), h(), eg() and gs() are
        // not called while tx() builds the set.
        builder.values.put(110001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<View>() {
            @Override
            public View get() {
                return er();
            }
        }));
        builder.values.put(110003, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<View>() {
            @Override
            public View get() {
                return h();
            }
        }));
        builder.values.put(110004, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Integer>() {
            @Override
            public Integer get() {
                return eg();
            }
        }));
        builder.values.put(110005, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return gs();
            }
        }));
        return builder.build();
    }

    /**
     * Cached set, built by tx on the first call to t() and reused afterwards, including for id
     * -99999986.
     */
    private PluginValueSet t_4;
    public PluginValueSet t() {
        if (t_4 != null) return t_4;
        t_4 = tx();
        return t_4;
    }

    public abstract int eg();
    public abstract Map<String, Object> gs();
    public abstract View h();
    public abstract View er();
    public abstract void t(ViewGroup container);
    public abstract void i();
    public abstract void t(ViewGroup container, Activity activity);
    public abstract void t(com.bytedance.sdk.openadsdk.cn.h.t.h callback);
    public abstract void t(com.bytedance.sdk.openadsdk.eg.t.er.t.t callback);
    public abstract void t(com.bytedance.sdk.openadsdk.eg.t.er.t.er listener);
    public abstract com.bytedance.sdk.openadsdk.mediation.manager.t.er.t.yb yb();
    @Override
    public Object t(SparseArray<Object> input) {
        if (null == input) {
            return null;
        }
        PluginValueSetAdapter.ArrayValueSet params =
                (PluginValueSetAdapter.ArrayValueSet) new PluginValueSetAdapter(input).build();
        // -99999987 carries the call id, -99999985 the expected result type
        int method = params.intValue(-99999987);
        // Read, but not used to choose a branch.
        params.objectValue(-99999985, Class.class);

        switch (method) {
            case -99999986:
                return t().sparseArray();
            case 110101:
                i();
                break;
            case 110102:
                // Slot 0 holds a raw Function, which is wrapped before the call. The wrapper's
                // type is how 110102, 110103 and 110106 reach different overloads of t.
                t(new com.bytedance.sdk.openadsdk.cn.h.t.h(params.objectValue(0, Function.class)));
                break;
            case 110103:
                t(new com.bytedance.sdk.openadsdk.eg.t.er.t.t(params.objectValue(0, Function.class)));
                break;
            case 110106:
                t(new com.bytedance.sdk.openadsdk.eg.t.er.t.er(params.objectValue(0, Function.class)));
                break;
            case 110108:
                t(params.objectValue(0, ViewGroup.class));
                break;
            case 110109:
                // For example, under id 110109 a ViewGroup in slot 0 and an Activity in slot 1
                // call t(container, activity), and the method then returns null.
                t(params.objectValue(0, ViewGroup.class), params.objectValue(1, Activity.class));
                break;
            case 110110:
                // 110110 and -99999986 are the only ids handled here that return a value; the
                // setter cases break and yield null.
                return yb();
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
