/*
 * Gives a caller a handle it can only release or attach a callback to, using the same SparseArray
 * protocol as the other bridges. dispatchCall runs release for 270032 and setCallback for 270033,
 * and both return null. Every other id except the value-set request also returns null without
 * calling anything.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.function;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.callback.ResultCallback;

import java.util.function.Function;

import valueset.PluginValueSetAdapter;

public abstract class VoidBridge implements Function {
    private PluginValueSet valueSet;

    public Object dispatchCall(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader reader = (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(sparseArray).build();
        // -99999987 carries the requested call id; -99999986 asks for this object's own value set
        int methodId = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        if (methodId != -99999986) {
            if (methodId != 270032) {
                if (methodId == 270033) {
                    // The raw Function at key 0 is wrapped in a ResultCallback before the subclass
                    // receives it.
                    setCallback(new ResultCallback(reader.objectValue(0, Function.class)));
                }
            } else {
                release();
            }
            return null;
        }
        return getValueSet().sparseArray();
    }

    private PluginValueSet createValueSet() {
        return PluginValueSetAdapter.create().build();
    }

    /**
     * The value set is created on the first call and then returned unchanged.
     */
    public PluginValueSet getValueSet() {
        PluginValueSet pluginValueSet = this.valueSet;
        if (pluginValueSet != null) {
            return pluginValueSet;
        }
        this.valueSet = createValueSet();
        return this.valueSet;
    }

    public abstract void release();

    public abstract void setCallback(ResultCallback callback);

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return dispatchCall((SparseArray) obj);
    }
}
