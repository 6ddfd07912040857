/*
 * Handles two no-argument calls and answers value requests with an empty PluginValueSet. apply
 * forwards to t(SparseArray), which runs t() for id 222101 or er() for 222102 and returns null. Id
 * -99999986 returns the sparse array of the set that eg() builds once and h() caches.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import pluginvalue.PluginValueSetAdapter;

public abstract class gs implements Function {

    private PluginValueSet t;
    /**
     * Nothing is added, so the set produced here has no entries.
     */
    private PluginValueSet eg() {
        PluginValueSetAdapter builder = PluginValueSetAdapter.create();
        return builder.build();
    }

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
                return h().sparseArray();
            case 222101:
                t();
                break;
            case 222102:
                // With no break, control falls into default, which only breaks, so the result is
                // still null.
                er();
            default:
                break;
        }
        return null;
    }

    public PluginValueSet h() {
        if (t != null) return t;
        t = eg();
        return t;
    }

    public abstract void er();
    public abstract void t();
    @Override
    public Object apply(Object object) {
        return t((SparseArray<Object>) object);
    }
}
