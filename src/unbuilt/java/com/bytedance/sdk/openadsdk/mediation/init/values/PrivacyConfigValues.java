/*
 * Typed reader over the SparseArray that PrivacyConfigConverter builds. The constructor wraps the
 * array in a PluginValueSet, and each getter reads one of ids 262114 to 262118: booleans through
 * booleanValue and the two lists through objectValue.
 */
package com.bytedance.sdk.openadsdk.mediation.init.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.List;

import valueset.ValueSetReader;

/**
 * Reads the privacy settings from a value set keyed by numeric ids.
 */
public class PrivacyConfigValues {

    public final PluginValueSet values;

    public PrivacyConfigValues(SparseArray<Object> arr) {
        values = new ValueSetReader(arr).build();
    }

    public boolean isLimitPersonalAds() {
        return values.booleanValue(262117);
    }

    /**
     * objectValue is given the raw List class, so the String element type is unchecked.
     */
    public List<String> getCustomDevImeis() {
        return values.objectValue(262115, List.class);
    }

    public boolean isProgrammaticRecommend() {
        return values.booleanValue(262118);
    }

    public boolean isCanUseOaid() {
        return values.booleanValue(262116);
    }

    public List<String> getCustomAppList() {
        return values.objectValue(262114, List.class);
    }
}
