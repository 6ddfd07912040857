/*
 * Exposes a set of integer properties and one map to a SparseArray-speaking caller. apply forwards
 * each message to dispatchCall, which maps a call id to one abstract getter and boxes the int
 * result as an Integer. Ids matching no case return null, and the value-set request returns an
 * empty value set that is built once and then reused.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.function;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;

import valueset.PluginValueSetAdapter;

public abstract class IntBridge implements Function {
    private PluginValueSet valueSet;

    /**
     * For example, a message carrying 271022 under the id key returns
     * Integer.valueOf(getHeight()), 271034 returns the map from getExtrasMap unboxed, and 271099
     * falls to the default and returns null.
     */
    public Object dispatchCall(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader reader = (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(sparseArray).build();
        // -99999987 carries the requested call id; -99999986 asks for this object's own value set
        int methodId = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        if (methodId != -99999986) {
            switch (methodId) {
                case 271021:
                    return Integer.class.cast(Integer.valueOf(getAdType()));
                case 271022:
                    return Integer.class.cast(Integer.valueOf(getHeight()));
                case 271023:
                    return Integer.class.cast(Integer.valueOf(getDuration()));
                case 271024:
                    return Integer.class.cast(Integer.valueOf(getRetryCount()));
                case 271025:
                    return Integer.class.cast(Integer.valueOf(getOrientation()));
                case 271026:
                    return Integer.class.cast(Integer.valueOf(getPriority()));
                case 271027:
                    return Integer.class.cast(Integer.valueOf(getTimeout()));
                case 271028:
                    return Integer.class.cast(Integer.valueOf(getMaxRetries()));
                case 271029:
                    return Integer.class.cast(Integer.valueOf(getErrorCode()));
                case 271030:
                    return Integer.class.cast(Integer.valueOf(getStatusCode()));
                case 271031:
                    return Integer.class.cast(Integer.valueOf(getBidType()));
                case 271032:
                    return Integer.class.cast(Integer.valueOf(getSlotType()));
                case 271033:
                    return Integer.class.cast(Integer.valueOf(getAdCount()));
                case 271034:
                    return getExtrasMap();
                default:
                    return null;
            }
        }
        // Created lazily here because this class has no getValueSet method, and the same instance
        // serves every later request.
        if (this.valueSet == null) {
            this.valueSet = createValueSet();
        }
        return this.valueSet.sparseArray();
    }

    private PluginValueSet createValueSet() {
        // Nothing is added to the builder, so the caller receives a value set with no entries.
        return PluginValueSetAdapter.create().build();
    }

    public abstract int getAdCount();

    public abstract int getAdType();

    public abstract int getBidType();

    public abstract int getDuration();

    public abstract Map<String, Integer> getExtrasMap();

    public abstract int getHeight();

    public abstract int getMaxRetries();

    public abstract int getOrientation();

    public abstract int getPriority();

    public abstract int getRetryCount();

    public abstract int getSlotType();

    public abstract int getStatusCode();

    public abstract int getErrorCode();

    public abstract int getTimeout();

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return dispatchCall((SparseArray) obj);
    }
}
