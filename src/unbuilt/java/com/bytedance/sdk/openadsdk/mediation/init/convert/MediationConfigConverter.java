/*
 * Packs an IMediationConfig into a SparseArray keyed by fixed numeric ids by filling a
 * ValueSetBuilder and returning the array of the built set. Ten entries are Supplier objects that
 * call back into the config, so whoever reads them sees the config's state at read time. Key
 * 264103 instead holds a nested array that UserSegmentConverter produces during conversion.
 * MediationConfigValues reads the same ids back, so an id changed here must be changed there too.
 */
package com.bytedance.sdk.openadsdk.mediation.init.convert;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.Map;
import java.util.function.Supplier;

import valueset.ValueSetBuilder;

import org.json.JSONObject;

public class MediationConfigConverter {
    /**
     * Stores each getter as a supplier, so the values are read from the config when requested;
     * the user segment is converted right away.
     */
    public static final SparseArray<Object> toSparseArray(IMediationConfig mediationConfig) {
        ValueSetBuilder builder = ValueSetBuilder.create();

        // A null config yields null rather than an empty array, so callers have to handle a
        // missing result.
        if (mediationConfig == null) return null;

        // Every supplier captures the config reference, so the returned array keeps that config
        // reachable for as long as the array is held.
        builder.values.put(264101, new Supplier<String>() {
            @Override
            public String get() {
                return mediationConfig.getPublisherDid();
            }
        });

        builder.values.put(264102, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return mediationConfig.isOpenAdnTest();
            }
        });

        SparseArray<Object> sparseArray;
        // Either path stores null under 264103 when no segment is set. Otherwise the stored array
        // holds the segment's fields as read at this moment, so setters called on the segment
        // later are not seen.
        if (mediationConfig.getMediationConfigUserInfoForSegment() == null) {
            sparseArray = null;
        } else {
            sparseArray = UserSegmentConverter.toSparseArray(mediationConfig.getMediationConfigUserInfoForSegment());
        }

        builder.values.put(264103, sparseArray);

        builder.values.put(264104, new Supplier<Map<String, Object>>() {
            @Override
            public Map<String, Object> get() {
                return mediationConfig.getLocalExtra();
            }
        });

        builder.values.put(264105, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return mediationConfig.getHttps();
            }
        });

        builder.values.put(264106, new Supplier<JSONObject>() {
            @Override
            public JSONObject get() {
                return mediationConfig.getCustomLocalConfig();
            }
        });

        builder.values.put(264107, new Supplier<String>() {
            @Override
            public String get() {
                return mediationConfig.getOpensdkVer();
            }
        });


        builder.values.put(264108, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return mediationConfig.isWxInstalled();
            }
        });

        builder.values.put(264109, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return mediationConfig.isSupportH265();
            }
        });

        builder.values.put(264110, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return mediationConfig.isSupportSplashZoomout();
            }
        });

        builder.values.put(264111, new Supplier<String>() {
            @Override
            public String get() {
                return mediationConfig.wxAppId();
            }
        });

        // The cast assumes build() returns a SparseValueSet; any other value-set type would throw
        // ClassCastException here.
        return ((ValueSetBuilder.SparseValueSet) builder.build()).sparseArray();
    }
}
