/*
 * Base dispatcher for messages that carry numeric values. apply passes the SparseArray to t, which
 * reads the call code and invokes one of four abstract methods with arguments from positions 0 to
 * 2. The subclasses tt and u forward their unknown codes here. Codes outside 210101 to 210104 do
 * nothing and return null. The value-set request returns a fresh empty SparseArray, because this
 * class publishes no values.
 */
package com.bytedance.sdk.openadsdk.cn.h.er;

import android.util.SparseArray;

import java.util.function.Function;

import valueset.PluginValueSetAdapter;

public abstract class tx implements Function {

    public Object t(SparseArray<Object> paramData) {
        if (paramData == null) {
            return null;
        }
        // Subclasses repeat this parse when they delegate, since they pass the original paramData
        // rather than their reader.
        PluginValueSetAdapter.ValueReader paramTemp1 =
                (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(paramData).build();
        int num = paramTemp1.intValue(-99999987);
        paramTemp1.objectValue(-99999985, Class.class);
        // -99999986 asks for the value set; any other code selects a call
        if (num != -99999986) {
            switch (num) {
                case 210101: {
                    // Both 210101 and 210103 take the double at position 0. Their targets take a
                    // boxed Double, so it is wrapped explicitly here and autoboxed in the er call.
                    t(Double.valueOf(paramTemp1.doubleValue(0)));
                    break;
                }
                case 210102: {
                    t(
                            Double.valueOf(paramTemp1.doubleValue(0)),
                            paramTemp1.objectValue(1, String.class),
                            paramTemp1.objectValue(2, String.class));
                    break;
                }
                case 210103: {
                    er(paramTemp1.doubleValue(0));
                    break;
                }
                case 210104: {
                    t(new com.bytedance.sdk.openadsdk.cn.h.t.er(paramTemp1.objectValue(0, Function.class)));
                    break;
                }
            }
            // There is no default branch, so an unmatched code falls out of the switch and returns
            // null.
            return null;
        }
        return new SparseArray<>();
    }

    @Override
    public Object apply(Object obj) {
        return t((SparseArray) obj);
    }

    public abstract void t(com.bytedance.sdk.openadsdk.cn.h.t.er valueListener);

    public abstract void t(Double value);

    public abstract void t(Double value, String label, String title);

    public abstract void er(Double ratio);
}
