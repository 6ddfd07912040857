/*
 * Works in both directions over a wrapped Function. Outbound, each public method builds a small
 * SparseArray holding a call id and an expected type, plus slot 0 for an argument, sends it to the
 * wrapped function and casts the reply. Inbound, t(SparseArray) reads the same ids and runs the
 * matching outbound method, so an i wrapping another i relays calls one hop down the chain.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import pluginvalue.PluginValueSetAdapter;
import sparse.SparseArrayUtils;

public class i implements Function {
    /**
     * Target of every outbound call; the constructor falls back to
     * PluginValueSetAdapter.DEFAULT_FUNCTION when it is given null.
     */
    private Function<SparseArray<Object>, Object> t;
    public i(Function<SparseArray<Object>, Object> unWrapped) {
        t = t == null ? PluginValueSetAdapter.DEFAULT_FUNCTION : t;
        t = unWrapped == null ? t : unWrapped;
    }

    @Override
    public Object apply(Object object) {
        return t((SparseArray<Object>) object);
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
                // Unlike the other classes, this returns a new empty array on every call rather
                // than a cached one.
                return new SparseArray<>();
            case 241101:
                // The incoming Function is wrapped in a new i before being forwarded, so the
                // receiving method always gets an i, not a raw Function.
                t(new i(params.objectValue(0, Function.class)));
                break;
            case 241102:
                t(params.booleanValue(0));
                break;
            case 241103:
                return t();
            case 241104:
                return er();
            case 241105:
                // The boolean from h() is autoboxed before the cast, so the cast cannot fail.
                return Boolean.class.cast(h());
            case 241106:
                return Boolean.class.cast(i());
            case 241107:
                return Boolean.class.cast(gs());
            case 241108:
                return eg();
            default:
                break;
        }
        return null;
    }

    public String t() {
        SparseArray<Object> input = new SparseArray<>(2);
        SparseArrayUtils.putIdAndType(241103, input, -99999987, -99999985, String.class);
        return (String) t.apply(input);
    }

    public String er() {
        SparseArray<Object> input = new SparseArray<>(2);
        SparseArrayUtils.putIdAndType(241104, input, -99999987, -99999985, String.class);
        return (String) t.apply(input);
    }

    /**
     * The reply is unboxed by the cast, so the wrapped function has to return a non-null Boolean
     * for ids 241105 to 241107.
     */
    public boolean gs() {
        SparseArray<Object> input = new SparseArray<>(2);
        input.put(-99999987, 241107);
        input.put(-99999985, boolean.class);
        return (boolean) t.apply(input);
    }

    public boolean h() {
        SparseArray<Object> input = new SparseArray<>(2);
        input.put(-99999987, 241105);
        input.put(-99999985, boolean.class);
        return (boolean) t.apply(input);
    }

    public boolean i() {
        SparseArray<Object> input = new SparseArray<>(2);
        input.put(-99999987, 241106);
        input.put(-99999985, boolean.class);
        return (boolean) t.apply(input);
    }

    public List<i> eg() {
        SparseArray<Object> input = new SparseArray<>(2);
        SparseArrayUtils.putIdAndType(241108, input, -99999987, -99999985, List.class);
        // A null reply is treated as an empty list.
        List need = (List) t.apply(input);
        if (need == null) {
            need = new ArrayList<>(0);
        }
        List<i> fakes = new ArrayList<>();
        for (Object item : need) {
            // Each element is passed to mf.h.t, and that result becomes the wrapped function of a
            // new i; a reply of three items yields three new i objects.
            fakes.add(new i(com.bytedance.sdk.openadsdk.mf.h.t(item)));
        }
        return fakes;
    }

    public void t(i any) {
        // Capacity 3 covers the argument in slot 0 plus the id and type slots.
        SparseArray<Object> input = new SparseArray<>(3);
        input.put(0, any);
        SparseArrayUtils.putIdAndType(241101, input, -99999987, -99999985, Void.class);
        t.apply(input);
    }

    public void t(boolean bool) {
        SparseArray<Object> input = new SparseArray<>(3);
        input.put(0, bool);
        input.put(-99999987, 241102);
        input.put(-99999985, Void.class);
        t.apply(input);
    }

}
