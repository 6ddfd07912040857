/*
 * Turns SparseArray calls into invocations of abstract methods of subclasses and serves four
 * values through a lazily built PluginValueSet. i() registers suppliers for t(), er(), h() and
 * eg() under keys 130001 to 130004, and tx() builds the set once and returns it for id -99999986.
 * apply forwards to t(SparseArray), which wraps Function arguments in typed holders, returns gs()
 * for 130106 and leaves any other id to the superclass.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.app.Activity;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import pluginvalue.PluginValueSetAdapter;

public abstract class le extends tx {

    /**
     * Cache for tx(); null until first used.
     */
    private PluginValueSet t_4;
    private PluginValueSet i() {
        PluginValueSetAdapter builder = PluginValueSetAdapter.create();
        builder.values.put(130001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Integer>() {
            @Override
            public Integer get() {
                return t();
            }
        }));
        builder.values.put(130002, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return er();
            }
        }));
        builder.values.put(130003, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Integer>() {
            @Override
            public Integer get() {
                return h();
            }
        }));
        builder.values.put(130004, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Long>() {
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
    public abstract void t(com.bytedance.sdk.openadsdk.y.t.er.t.t callback);
    public abstract void t(com.bytedance.sdk.openadsdk.cn.h.t.h handler);
    public abstract void t(Activity activity);
    public abstract com.bytedance.sdk.openadsdk.mediation.manager.t.er.t.eg gs();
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
        // -99999987 carries the call id
        int method = params.intValue(-99999987);

        // Unlike g and er, this method does not read the expected result type at -99999985;
        // dispatch uses only the call id.
        switch (method) {
            case -99999986:
                return tx().sparseArray();
            case 130101:
                Function function = params.objectValue(0, Function.class);
                // A listenerType of 1 chooses the mediation holder and any other value the default
                // one; the parameter type of t means both must be assignable to it.
                int listenerType = params.intValue(1);
                t(
                        listenerType == 1 ?
                                new com.bytedance.sdk.openadsdk.mediation.er.er.t.er(function) :
                                new com.bytedance.sdk.openadsdk.y.t.er.t.t(function)
                );
                break;
            case 130102:
                t(new com.bytedance.sdk.openadsdk.cn.h.t.h(params.objectValue(0, Function.class)));
                break;
            case 130103:
                t(params.objectValue(0, Activity.class));
                break;
            case 130104:
                // For id 130104, slots 0 to 2 supply an Activity, any object and a String for
                // t(container, ad, event); the call then returns null.
                t(params.objectValue(0, Activity.class), params.objectValue(1, Object.class), params.objectValue(2, String.class));
                break;
            case 130106:
                return gs();
            default:
                // Ids not listed, such as 130105, are resolved by the superclass.
                return super.t(input);
        }
        return null;
    }

    @Override
    public Object apply(Object object) {
        return t((SparseArray<Object>) object);
    }
}
