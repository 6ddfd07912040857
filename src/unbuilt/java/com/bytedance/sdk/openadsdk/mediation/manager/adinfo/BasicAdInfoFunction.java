/*
 * Exposes five pieces of ad information supplied by a subclass through the abstract getters as a
 * SparseArray keyed by fixed integers. apply casts its argument to a SparseArray and passes it to
 * convert. convert reads the int at key -99999987 and returns the info array only when that int
 * equals -99999986; otherwise it returns null. The array is built by buildInfo on the first
 * getInfo call and reused from cachedValues after that.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.adinfo;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.cn.BridgeValues;
import com.bytedance.sdk.openadsdk.cn.ad.CompatUtils;

import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSet;

public abstract class BasicAdInfoFunction implements Function {
    /**
     * Null until the first getInfo call; after that, each request returns this same array
     * instance.
     */
    private SparseArray<Object> cachedValues;

    /**
     * Each key holds a wrapped supplier that calls the matching getter; for example, key 271004
     * holds one that returns getBiddingType boxed to an Integer.
     */
    private SparseArray<Object> buildInfo() {
        BridgeValues builder = BridgeValues.create();
        builder.put(271001, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSdkName();
            }
        }));
        builder.put(271002, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getCustomSdkName();
            }
        }));
        builder.put(271003, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSlotId();
            }
        }));
        builder.put(271004, CompatUtils.wrap(new Supplier<Integer>() {
            @Override // java.util.function.Supplier
            public Integer get() {
                return getBiddingType();
            }
        }));
        builder.put(271005, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getErrorMsg();
            }
        }));
        return builder.build();
    }

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        // A null argument passes the cast and convert returns null for it; any argument that is
        // not a SparseArray throws ClassCastException here.
        return convert((SparseArray) obj);
    }

    public abstract int getBiddingType();

    public abstract String getCustomSdkName();

    public abstract String getErrorMsg();

    public SparseArray<Object> getInfo() {
        SparseArray<Object> sparseArray = this.cachedValues;
        if (sparseArray != null) {
            return sparseArray;
        }
        SparseArray<Object> sparseArrayBuildInfo = buildInfo();
        this.cachedValues = sparseArrayBuildInfo;
        return sparseArrayBuildInfo;
    }

    public abstract String getSdkName();

    public abstract String getSlotId();

    public Object convert(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginValueSet.ValueReader reader = (PluginValueSet.ValueReader) new PluginValueSet(sparseArray).reader();
        int intValue = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        // Example: an input whose key -99999987 holds -99999986 yields getInfo(); an input holding
        // any other value there yields null.
        if (intValue != -99999986) {
            return null;
        }
        return getInfo();
    }
}
