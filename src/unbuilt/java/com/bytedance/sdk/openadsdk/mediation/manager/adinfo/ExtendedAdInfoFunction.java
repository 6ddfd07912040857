/*
 * Exposes sixteen ad info fields supplied by a subclass through abstract getters, such as ecpm,
 * request id, channel and custom data, as a SparseArray keyed by fixed integers. apply reads the
 * int at key -99999987 and returns that array only when the int equals -99999986. A null input or
 * any other value returns null. values() builds the array once through buildValues and keeps it in
 * cachedValues, so later requests get the same array instance.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.adinfo;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.cn.BridgeValues;
import com.bytedance.sdk.openadsdk.cn.ad.CompatUtils;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSet;

public abstract class ExtendedAdInfoFunction implements Function<SparseArray<Object>, Object> {
    /**
     * Null until the first values() call; it is never cleared afterwards, so the array is built at
     * most once per instance.
     */
    private SparseArray<Object> cachedValues;

    /**
     * Keys run from 271006 to 271020 in the order of the puts below, and getSubRitType is placed
     * apart at 271051. Each entry is a wrapped supplier that calls its getter.
     */
    private SparseArray<Object> buildValues() {
        BridgeValues builder = BridgeValues.create();
        // The only entry whose supplier yields a Map rather than a String or an Integer; the map
        // is whatever getCustomData returns.
        builder.put(271006, CompatUtils.wrap(new Supplier<Map<String, String>>() {
            @Override // java.util.function.Supplier
            public Map<String, String> get() {
                return getCustomData();
            }
        }));
        builder.put(271007, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSdkName();
            }
        }));
        builder.put(271008, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getCustomSdkName();
            }
        }));
        builder.put(271009, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSlotId();
            }
        }));
        builder.put(271010, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getLevelTag();
            }
        }));
        builder.put(271011, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getEcpm();
            }
        }));
        // getReqBiddingType returns an int, so the supplier boxes it into an Integer before
        // handing it over.
        builder.put(271012, CompatUtils.wrap(new Supplier<Integer>() {
            @Override // java.util.function.Supplier
            public Integer get() {
                return getReqBiddingType();
            }
        }));
        builder.put(271013, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getErrorMsg();
            }
        }));
        builder.put(271014, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getRequestId();
            }
        }));
        builder.put(271015, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getRitType();
            }
        }));
        builder.put(271016, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSegmentId();
            }
        }));
        builder.put(271017, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getChannel();
            }
        }));
        builder.put(271018, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSubChannel();
            }
        }));
        builder.put(271019, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getAbTestId();
            }
        }));
        builder.put(271020, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getScenarioId();
            }
        }));
        // Placed out of the consecutive run of keys, so any code that walks keys 271006 to 271020
        // in order will not reach this entry.
        builder.put(271051, CompatUtils.wrap(new Supplier<String>() {
            @Override // java.util.function.Supplier
            public String get() {
                return getSubRitType();
            }
        }));
        return builder.build();
    }

    @Override // java.util.function.Function
    public Object apply(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        PluginValueSet.ValueReader reader = (PluginValueSet.ValueReader) new PluginValueSet(sparseArray).reader();
        int intValue = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        // There is no destroy branch and no delegation here: every value other than -99999986,
        // including 270007, yields null.
        if (intValue != -99999986) {
            return null;
        }
        return values();
    }

    public abstract String getAbTestId();

    public abstract String getChannel();

    public abstract Map<String, String> getCustomData();

    public abstract String getCustomSdkName();

    public abstract String getEcpm();

    public abstract String getErrorMsg();

    public abstract String getLevelTag();

    public abstract int getReqBiddingType();

    public abstract String getRequestId();

    public abstract String getRitType();

    public abstract String getScenarioId();

    public abstract String getSdkName();

    public abstract String getSegmentId();

    public abstract String getSlotId();

    public abstract String getSubChannel();

    public abstract String getSubRitType();

    /**
     * Example: the first call finds cachedValues null, runs buildValues and stores the result; a
     * second call returns that stored array without building again.
     */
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
