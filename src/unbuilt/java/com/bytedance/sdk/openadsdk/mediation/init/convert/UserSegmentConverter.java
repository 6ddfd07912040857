/*
 * Copies the seven fields of a MediationConfigUserInfoForSegment into a SparseArray under ids
 * 265001 to 265007. Every getter is called exactly once, so the result reflects the segment at
 * call time. UserSegmentValues reads the same ids back.
 */
package com.bytedance.sdk.openadsdk.mediation.init.convert;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

import java.util.Map;

import valueset.ValueSetBuilder;

public class UserSegmentConverter {
    public static final SparseArray<Object> toSparseArray(MediationConfigUserInfoForSegment userInfoForSegment) {
        ValueSetBuilder builder = ValueSetBuilder.create();

        // Null input yields null; setUserInfoForSegment in MediationManagerImpl then sends that
        // null as its argument.
        if (userInfoForSegment == null) return null;

        Map<String, String> customInfos = userInfoForSegment.getCustomInfos();
        builder.values.put(265007, customInfos);

        String userId = userInfoForSegment.getUserId();
        builder.values.put(265001, userId);

        String channel = userInfoForSegment.getChannel();
        builder.values.put(265002, channel);

        String subChannel = userInfoForSegment.getSubChannel();
        builder.values.put(265003, subChannel);

        int age = userInfoForSegment.getAge();
        // Age is the only entry written with putInt, and UserSegmentValues reads it back with
        // intValue to match.
        builder.putInt(265004, age);

        String gender = userInfoForSegment.getGender();
        builder.values.put(265005, gender);

        String userValueGroup = userInfoForSegment.getUserValueGroup();
        builder.values.put(265006, userValueGroup);

        return ((ValueSetBuilder.SparseValueSet) builder.build()).sparseArray();
    }
}
