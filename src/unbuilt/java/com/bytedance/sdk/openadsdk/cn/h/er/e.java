/*
 * Routes calls that arrive as a SparseArray onto abstract setters that subclasses implement. apply
 * casts its argument and passes it to t, which reads the call id and either invokes one setter or
 * hands the array to the superclass. The value set returned for id -99999986 comes from the
 * superclass's u_ and is cached here after its first use.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.function.Function;

import pluginvalue.PluginValueSetAdapter;

public abstract class e extends ur {

    /**
     * Holds the superclass's array after the first u_ call; null means it has not been fetched
     * yet.
     */
    private SparseArray<Object> t_6;
    private SparseArray<Object> q() {
        return super.u_();
    }

    @Override
    public SparseArray<Object> u_() {
        if (t_6 != null) return t_6;
        t_6 = q();
        return t_6;
    }

    public abstract void t(com.bytedance.sdk.openadsdk.bj.t.er.t.t l);
    public abstract void t(Bitmap bitmap, int scaleType);
    public abstract void t(boolean bool);

    @Override
    public Object t(SparseArray<Object> input) {
        if (null == input) {
            return null;
        }
        PluginValueSetAdapter.ArrayValueSet params =
                (PluginValueSetAdapter.ArrayValueSet) new PluginValueSetAdapter(input).build();
        // -99999987 carries the call id, -99999985 the expected result type
        int method = params.intValue(-99999987);
        // The expected result type is read but does not affect which branch runs.
        params.objectValue(-99999985, Class.class);

        switch (method) {
            case -99999986:
                return u_();
            case 170101:
                t(params.booleanValue(0));
                break;
            case 170102:
                t(params.objectValue(0, Bitmap.class), params.intValue(1));
                break;
            case 170103:
                t(new com.bytedance.sdk.openadsdk.bj.t.er.t.t(params.objectValue(0, Function.class)));
                break;
            case 140111:
                // A listenerType of 1 picks the mediation wrapper and any other value picks the
                // other one; both must be assignable to the parameter type of t for this to
                // compile.
                Function function = params.objectValue(0, Function.class);
                int listenerType = params.intValue(1);
                t(listenerType == 1 ?
                        new com.bytedance.sdk.openadsdk.mediation.ad.t.er.t.gs(function)
                        : new com.bytedance.sdk.openadsdk.z.t.er.t.h(function)
                );
                break;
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
