/*
 * Gives typed read access to an initialization map keyed by integers. There is no builder, so the
 * map always comes from whoever calls the constructor. Strings, maps and int arrays are read as
 * objects, and flags and counts as primitives. Two nested maps are wrapped into their own value
 * classes.
 */
package com.bytedance.sdk.openadsdk.cn.values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.values.MediationConfigValues;

import java.util.Map;

import valueset.PluginValueSetAdapter;

public class InitValues {

    /**
     * Wraps the given map once; every getter reads from this set.
     */
    public final PluginValueSet values;

    public InitValues(SparseArray<Object> map) {
        values = new PluginValueSetAdapter(map).build();
    }

    public Map<String, Object> getCustomData() {
        return values.objectValue(261018, Map.class);
    }

    public int[] getAllowedSizes() {
        return values.objectValue(261009, int[].class);
    }

    public String getCodeId() {
        return values.objectValue(261004, String.class);
    }

    public String getAppId() {
        return values.objectValue(261002, String.class);
    }

    public MediationConfigValues getInitConfig() {
        // Wraps the nested SparseArray as a new MediationConfigValues on each call.
        SparseArray<Object> first = values.objectValue(261016, SparseArray.class);
        return new MediationConfigValues(first);
    }

    public String getAppKey() {
        return values.objectValue(261005, String.class);
    }

    public boolean isDebugMode() {
        return values.booleanValue(261003);
    }

    public int getTimeout() {
        return values.intValue(261006);
    }

    public AdRequestValues getAdRequest() {
        // Turns the nested request map into a new AdRequestValues on each call, which also gives
        // access to its bidding and extras.
        SparseArray<Object> first = values.objectValue(261012, SparseArray.class);
        return new AdRequestValues(first);
    }

    public int getRetryInterval() {
        return values.intValue(261013);
    }

    public String getAppName() {
        return values.objectValue(261001, String.class);
    }

    public int getPoolSize() {
        return values.intValue(261015);
    }

    public boolean isSecure() {
        return values.booleanValue(261008);
    }

    public int getThreadCount() {
        return values.intValue(261014);
    }

    public boolean isCacheEnabled() {
        return values.booleanValue(261011);
    }

    public boolean isInitialized() {
        return values.booleanValue(261017);
    }

    public boolean isLogEnabled() {
        return values.booleanValue(261007);
    }

}
