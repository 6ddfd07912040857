/*
 * Packs an IMediationPrivacyConfig into a SparseArray under ids 262114 to 262118, each holding a
 * Supplier that calls the matching getter. The privacy answers therefore reflect the config at the
 * moment they are read, not when this conversion runs. PrivacyConfigValues reads these same ids
 * back, so both sides have to agree on every id.
 */
package com.bytedance.sdk.openadsdk.mediation.init.convert;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.List;
import java.util.function.Supplier;

import valueset.ValueSetBuilder;

public class PrivacyConfigConverter {
    /**
     * Stores each getter as a supplier, so the values are read from the config when requested.
     */
    public static final SparseArray<Object> toSparseArray(IMediationPrivacyConfig privacyConfig) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // Null input yields null, not an empty array.
        if (privacyConfig == null) return null;

        // The list suppliers return whatever list the config gives on each call, including null,
        // without copying it here.
        builder.values.put(262114, new Supplier<List<String>>() {
            @Override
            public List<String> get() {
                return privacyConfig.getCustomAppList();
            }
        });

        builder.values.put(262115, new Supplier<List<String>>() {
            @Override
            public List<String> get() {
                return privacyConfig.getCustomDevImeis();
            }
        });

        builder.values.put(262116, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return privacyConfig.isCanUseOaid();
            }
        });

        builder.values.put(262117, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return privacyConfig.isLimitPersonalAds();
            }
        });

        builder.values.put(262118, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return privacyConfig.isProgrammaticRecommend();
            }
        });
        return ((ValueSetBuilder.SparseValueSet) builder.build()).sparseArray();
    }
}
