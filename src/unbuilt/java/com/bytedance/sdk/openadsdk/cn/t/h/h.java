/*
 * Carries a latitude and longitude across the bridge. The static t flattens any LocationProvider
 * into keys 262001 and 262002, and instances read those keys back from a ValueSet.
 */
package com.bytedance.sdk.openadsdk.cn.t.h;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.LocationProvider;

import valueset.ValueSetAdapter;

/**
 * 位置提供类
 */
public class h implements LocationProvider {

    private ValueSet t;

    public static SparseArray<Object> t(LocationProvider locationProvider) {
        // Unlike the other converters, a null provider gives null, not an empty array.
        if (locationProvider == null) {
            return null;
        }
        ValueSetAdapter builder = ValueSetAdapter.create();

        // 纬度
        builder.values.put(262001, locationProvider.getLatitude());
        // 经度
        builder.values.put(262002, locationProvider.getLongitude());

        return ((ValueSetAdapter.SparseValueSet) builder.build()).sparseArray();
    }

    public h(ValueSet values) {
        // Null becomes ValueSetAdapter.EMPTY so the getters need no null check.
        this.t = values == null ? ValueSetAdapter.EMPTY : values;
    }

    @Override
    public double getLatitude() {
        return t.doubleValue(262001);
    }

    @Override
    public double getLongitude() {
        return t.doubleValue(262002);
    }
}
