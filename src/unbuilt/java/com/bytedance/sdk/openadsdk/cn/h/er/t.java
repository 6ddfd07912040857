/*
 * Answers a SparseArray message only with a two-entry value set. apply forwards to t, which reads
 * the call code. For the value-set request, t returns the PluginValueSet cached by h, converted by
 * sparseArray(). Entries 263001 and 263002 call back t() and er() through Suppliers. Every other
 * code, and a null message, gives null.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSetAdapter;

public abstract class t implements Function {

    /**
     * Built by eg() on the first h() call and kept for the life of the instance, so the Suppliers
     * are created only once.
     */
    private PluginValueSet t;

    private PluginValueSet eg(){
        PluginValueSetAdapter builder = PluginValueSetAdapter.create();
        builder.values.put(263001, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return t.this.t();
            }
        }));
        builder.values.put(263002, com.bytedance.sdk.openadsdk.cn.h.eg.t(new Supplier<Object>() {
            @Override
            public Object get() {
                return t.this.er();
            }
        }));
        return builder.build();
    }

    public Object t(SparseArray<Object> paramData) {
        if (paramData == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader paramTemp1 =
                (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(paramData).build();
        int num = paramTemp1.intValue(-99999987);
        paramTemp1.objectValue(-99999985, Class.class);
        // only -99999986 is answered, with the value set
        if (num != -99999986) {
            return null;
        }
        return h().sparseArray();
    }

    @Override
    public Object apply(Object obj) {
        return t((SparseArray) obj);
    }

    public abstract int t();

    public abstract String er();

    public PluginValueSet h() {
        if (t != null) {
            return t;
        }
        return t = eg();
    }
}
