/*
 * Static helpers that read the configured SDK version to choose how values cross the plugin
 * boundary. In the band accepted by t(int), 6803 up to but not including 7000, maps travel as
 * ValueSet and suppliers as ValueGetter. Outside that band the raw SparseArray or Supplier is
 * passed. Wrapping a Function as an event listener uses a narrower band that ends before 6900.
 */
package com.bytedance.sdk.openadsdk.cn.h;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.cn.event.sparse.t;

import java.util.function.Function;
import java.util.function.Supplier;

import config.SdkConfig;
import valueset.PluginValueSetAdapter;
import valueset.ValueSetAdapter;

public class eg {
    public static PluginValueSet t(int key, PluginValueSet origin) {
        if (t(SdkConfig.getInstance().version)) {
            // Inside the band the nested entry is stored as a ValueSet, so its SparseArray is
            // unwrapped before adapting; elsewhere the entry is read directly as a SparseArray.
            ValueSet from = origin.objectValue(key, ValueSet.class);
            SparseArray<Object> parse = from.sparseArray();
            return new PluginValueSetAdapter(parse).toPluginValueSet();
        } else {
            SparseArray<Object> from = origin.objectValue(key, SparseArray.class);
            return new PluginValueSetAdapter(from).toPluginValueSet();
        }
    }

    public static Object t(SparseArray<Object> sparseArray) {
        if (t(SdkConfig.getInstance().version)) {
            return new ValueSetAdapter(sparseArray).toValueSet();
        }
        return sparseArray;
    }

    // Functions are wrapped as event listeners only for versions 6803 to 6899
    public static Object t(Object sparseArray) {
        if (SdkConfig.getInstance().version >= 6803 && SdkConfig.getInstance().version < 6900) {
            if (sparseArray instanceof Function) {
                return new t((Function<SparseArray<Object>, Object>) sparseArray);
            }
        }
        return sparseArray;
    }

    public static <T> Object t(final Supplier<T> supplier) {
        if (t(SdkConfig.getInstance().version)) {
            return (ValueSet.ValueGetter<Object>) supplier::get;
        }
        return supplier;
    }

    public static boolean er(int version) {
        // Boundary check: 7000 makes er true and t false, while 6999 makes er false and t true.
        return version >= 7000;
    }

    public static boolean t(int version) {
        return version >= 6803 && version < 7000;
    }
}
