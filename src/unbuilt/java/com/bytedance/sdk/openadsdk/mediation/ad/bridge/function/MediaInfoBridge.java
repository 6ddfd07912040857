/*
 * Exposes descriptive strings, maps and a timestamp about an ad network to a SparseArray-speaking
 * caller. AdBridge hands instances of it out through the supplier in its value set. dispatchCall
 * maps each call id to one abstract getter, and ids matching no case return null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.function;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;
import java.util.function.Function;

import valueset.PluginValueSetAdapter;

public abstract class MediaInfoBridge implements Function {
    private PluginValueSet valueSet;

    public Object dispatchCall(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginValueSetAdapter.ValueReader reader = (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(sparseArray).build();
        // -99999987 carries the requested call id; -99999986 asks for this object's own value set
        int methodId = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        // The two ids tested first are checked before the switch, for example 271051 fails the
        // 271047 test, then matches the second, and returns getSdkVersion() without entering the
        // switch.
        if (methodId != -99999986) {
            if (methodId != 271047) {
                if (methodId != 271051) {
                    switch (methodId) {
                        case 271037:
                            // The long timestamp is boxed as a Long, unlike every other case,
                            // which returns the getter's object directly.
                            return Long.class.cast(Long.valueOf(getTimestamp()));
                        case 271035:
                            return getPlacementId();
                        case 271036:
                            return getAdType();
                        case 271042:
                            return getParams();
                        case 271039:
                            return getExtras();
                        case 271038:
                            return getChannel();
                        case 271040:
                            return getAppKey();
                        case 271041:
                            return getAppId();
                        default:
                            return null;
                    }
                }
                return getSdkVersion();
            }
            return getToken();
        }
        if (this.valueSet == null) {
            this.valueSet = createValueSet();
        }
        return this.valueSet.sparseArray();
    }

    /**
     * Public and non-final, so a subclass can override it to add entries, and dispatchCall calls
     * it once on the first value-set request.
     */
    public PluginValueSet createValueSet() {
        return PluginValueSetAdapter.create().build();
    }

    public abstract String getAdType();

    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract String getChannel();

    public abstract Map<String, String> getExtras();

    public abstract Map<String, Object> getParams();

    public abstract String getPlacementId();

    public abstract String getSdkVersion();

    public abstract long getTimestamp();

    public abstract String getToken();

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return dispatchCall((SparseArray) obj);
    }
}
