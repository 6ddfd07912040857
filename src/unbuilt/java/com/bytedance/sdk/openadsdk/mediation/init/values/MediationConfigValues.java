/*
 * Wraps a SparseArray produced by MediationConfigConverter in a PluginValueSet and exposes one
 * typed getter per id, so the ids here have to match the converter's. Boolean getters use
 * booleanValue and the rest use objectValue with the expected class. Key 264103 is read as a
 * nested SparseArray and wrapped in UserSegmentValues.
 */
package com.bytedance.sdk.openadsdk.mediation.init.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;

import valueset.ValueSetReader;

import org.json.JSONObject;

/**
 * Reads the mediation config from a value set keyed by numeric ids.
 */
public class MediationConfigValues {
    /**
     * Built once in the constructor; every getter reads from this set.
     */
    public final PluginValueSet values;

    public MediationConfigValues(final SparseArray<Object> arr) {
        values = new ValueSetReader(arr).build();
    }

    public boolean isSupportH265() {
        return values.booleanValue(264109);
    }

    public Map<String, Object> getLocalExtra() {
        return values.objectValue(264104, Map.class);
    }

    public boolean isOpenAdnTest() {
        return values.booleanValue(264102);
    }

    public boolean getHttps() {
        return values.booleanValue(264105);
    }

    /**
     * A new UserSegmentValues is made on every call, and the nested array passed to it is null
     * when the config had no segment.
     */
    public UserSegmentValues getUserInfoForSegment() {
        SparseArray<Object> arr = values.objectValue(264103, SparseArray.class);

        return new UserSegmentValues(arr);
    }

    public JSONObject getCustomLocalConfig() {
        return values.objectValue(264106, JSONObject.class);
    }

    public String getWxAppId() {
        return values.objectValue(264111, String.class);
    }

    public String getPublisherDid() {
        return values.objectValue(264101, String.class);
    }

    public boolean isWxInstalled() {
        return values.booleanValue(264108);
    }

    public boolean isSupportSplashZoomout() {
        return values.booleanValue(264110);
    }

    public String getOpensdkVer() {
        return values.objectValue(264107, String.class);
    }
}
