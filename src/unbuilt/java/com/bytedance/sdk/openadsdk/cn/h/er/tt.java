/*
 * Routes SparseArray messages to the abstract operations of an object that extends tx. t reads a
 * call code, runs the matching method with arguments taken from positions 0 and 1, and passes any
 * code it does not know to tx.t, which handles 210101 to 210104. The value-set request instead
 * returns the five-entry set that ur builds once and mj caches. Callbacks arrive as Function
 * objects and are wrapped in listener types before being passed on. Inside the switch only 150108
 * and 150113 return a result.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSetAdapter;

import org.json.JSONObject;

public abstract class tt extends tx {

    /**
     * Cache behind mj(): null until the first value-set request, then reused.
     */
    private PluginValueSet t_4;

    /**
     * Keys 150001 to 150005 map to t(), er(), i(), h() and tx(). Each Supplier captures this
     * instance, so every get() call invokes the getter again rather than reusing a stored value.
     */
    private PluginValueSet ur() {
        PluginValueSetAdapter builder = PluginValueSetAdapter.create();
        builder.values.put(150001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return tt.this.t();
            }
        }));
        builder.values.put(150002, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return tt.this.er();
            }
        }));
        builder.values.put(150003, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return tt.this.i();
            }
        }));
        builder.values.put(150004, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return tt.this.h();
            }
        }));
        builder.values.put(150005, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return tt.this.tx();
            }
        }));
        return builder.build();
    }

    @Override
    public Object t(SparseArray<Object> paramData) {
        if (paramData == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader paramTemp1 =
                (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(paramData).build();
        // The call code sits under its own reserved key, while arguments sit at keys 0, 1, ... in
        // call order, so a sender must place them at exactly those positions.
        int num = paramTemp1.intValue(-99999987);
        paramTemp1.objectValue(-99999985, Class.class);
        // -99999986 asks for the value set; any other code selects a call
        if (num != -99999986) {
            switch (num) {
                case 150101: {
                    // Cases 150101, 150102, 150103 and 150111 each take the Function at position 0
                    // and wrap it in a different listener type, which selects the overload of t
                    // that receives it.
                    t(new com.bytedance.sdk.openadsdk.q.t.er.t.er(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                case 150102: {
                    t(new com.bytedance.sdk.openadsdk.q.t.er.t.t(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                case 150103: {
                    t(new com.bytedance.sdk.openadsdk.cn.h.t.h(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                case 150104: {
                    eg();
                    break;
                }
                case 150105: {
                    gs();
                    break;
                }
                case 150106: {
                    t(paramTemp1.objectValue(0, Activity.class), new com.bytedance.sdk.openadsdk.pf.t.er.t.t(paramTemp1.objectValue(1, Function.class)));
                    break;
                }
                case 150107: {
                    Integer[] obj = paramTemp1.arrayValue(1, Integer.class);
                    // Position 0 holds the Dialog and position 1 the array. A missing array
                    // becomes an empty Integer array, so the implementation never receives null
                    // for it.
                    t(paramTemp1.objectValue(0, Dialog.class), obj == null ? new Integer[0] : obj);
                    break;
                }
                case 150108: {
                    // Returns the yb result straight to the caller, unlike most cases, which break
                    // and return null.
                    return t(paramTemp1.objectValue(0, Activity.class));
                }
                case 150109: {
                    paramTemp1.objectValue(0, Activity.class);
                    break;
                }
                case 150110: {
                    t(paramTemp1.intValue(0));
                    break;
                }
                case 150111: {
                    t(new com.bytedance.sdk.openadsdk.q.t.er.t.h(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
                case 150112: {
                    t(paramTemp1.booleanValue(0));
                    break;
                }
                case 150113: {
                    return e();
                }
                case 150114: {
                    t(paramTemp1.objectValue(0, String.class));
                    break;
                }
                case 150115: {
                    t(paramTemp1.objectValue(0, JSONObject.class));
                    break;
                }
                case 150116: {
                    yb();
                    break;
                }
                default:
                    // Unknown codes, including 210101 to 210104, go to tx.t, which parses
                    // paramData again. Codes unknown there too end with null.
                    return super.t(paramData);
            }
            return null;
        }
        // Reached only for -99999986. The set is built once, then converted by sparseArray() for
        // each reply.
        return mj().sparseArray();
    }

    @Override
    public Object apply(Object obj) {
        return t((SparseArray) obj);
    }

    public abstract void yb();

    public abstract void eg();

    public abstract void gs();

    public abstract com.bytedance.sdk.openadsdk.mediation.manager.t.er.t.gs e();

    public abstract int h();

    public abstract int er();

    public abstract yb t(Activity paramActivity);

    public abstract Map<String, Object> tx();

    public abstract View t();

    public abstract eg i();

    public abstract void t(Dialog dialog, Integer[] obj);

    public abstract void t(int index);

    public abstract void t(com.bytedance.sdk.openadsdk.q.t.er.t.h showListener);

    public abstract void t(com.bytedance.sdk.openadsdk.q.t.er.t.er clickListener);

    public abstract void t(com.bytedance.sdk.openadsdk.q.t.er.t.t touchListener);

    public abstract void t(Activity paramActivity, com.bytedance.sdk.openadsdk.pf.t.er.t.t powerGroup);

    public abstract void t(com.bytedance.sdk.openadsdk.cn.h.t.h callback);

    public abstract void t(boolean isVisible);

    /**
     * Without the null check, each value-set request would allocate five new Suppliers and a new
     * set.
     */
    public PluginValueSet mj() {
        if (t_4 != null) {
            return t_4;
        }
        return t_4 = ur();
    }

    public abstract void t(JSONObject paramJsonObject);

    public abstract void t(String paramString);
}
