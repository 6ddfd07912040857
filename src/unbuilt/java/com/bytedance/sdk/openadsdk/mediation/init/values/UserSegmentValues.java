/*
 * Typed reader over the nested SparseArray that UserSegmentConverter builds, and the type returned
 * by MediationConfigValues.getUserInfoForSegment. Each getter reads one of ids 265001 to 265007
 * from the PluginValueSet made in the constructor.
 */
package com.bytedance.sdk.openadsdk.mediation.init.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.Map;

import valueset.ValueSetReader;

public class UserSegmentValues {
    public final PluginValueSet values;

    public UserSegmentValues(final SparseArray<Object> arr) {
        values = new ValueSetReader(arr).build();
    }

    public String getSubChannel() {
        return values.objectValue(265003, String.class);
    }

    public String getUserId() {
        return values.objectValue(265001, String.class);
    }

    /**
     * Age is the one value read with intValue, matching the putInt on the writing side.
     */
    public int getAge() {
        return values.intValue(265004);
    }

    public String getChannel() {
        return values.objectValue(265002, String.class);
    }

    public String getGender() {
        return values.objectValue(265005, String.class);
    }

    /**
     * Passing the raw Map class leaves the String-to-String typing unchecked.
     */
    public Map<String, String> getCustomInfos() {
        return values.objectValue(265007, Map.class);
    }

    public String getUserValueGroup() {
        return values.objectValue(265006, String.class);
    }
}
