/*
 * Extends BaseInfoFunction with a destroy request and a cached copy of its values. apply reads the
 * int at key -99999987. A value of -99999986 returns values(), 270007 calls the subclass's destroy
 * and returns null, and any other value goes to the superclass's apply. A null input returns null,
 * and values() is built once from super.values() and then kept in cachedValues.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.adinfo;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.cn.BridgeValues;

import valueset.PluginValueSet;

public abstract class DestroyableInfoFunction extends BaseInfoFunction {
    private SparseArray<Object> cachedValues;

    private SparseArray<Object> buildValues() {
        // Calls super.values() rather than values(), because values() calls this method and would
        // recurse without end.
        return BridgeValues.from(super.values()).build();
    }

    @Override
    public Object apply(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginValueSet.ValueReader reader = (PluginValueSet.ValueReader) new PluginValueSet(sparseArray).reader();
        int intValue = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        if (intValue != -99999986) {
            if (intValue != 270007) {
                return super.apply(sparseArray);
            }
            destroy();
            return null;
        }
        return values();
    }

    public abstract void destroy();

    @Override
    public SparseArray<Object> values() {
        SparseArray<Object> sparseArray = this.cachedValues;
        if (sparseArray != null) {
            return sparseArray;
        }
        SparseArray<Object> sparseArrayBuildValues = buildValues();
        this.cachedValues = sparseArrayBuildValues;
        return sparseArrayBuildValues;
    }
}
