/*
 * Adapts a function over SparseArray into an EventListener. Each onEvent call packs the event
 * code, plus the Result's code, success flag, message and values when a Result is given, into a
 * SparseArray and hands it to the function. A SparseArray reply becomes a ValueSet, and any other
 * reply yields null.
 */
package com.bytedance.sdk.openadsdk.cn.er.t;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import valueset.ValueSetAdapter;

public class t implements EventListener {

    private final Function<SparseArray<Object>, Object> t;

    @Override
    public ValueSet onEvent(int code, Result result) {
        // The event id and the result fields are passed under fixed negative keys
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(-99999987, code);
        if (result != null) {
            sparseArray.put(-999900, result.code());
            sparseArray.put(-999903, result.isSuccess());
            sparseArray.put(-999901, result.message());
            // A missing values set becomes an empty SparseArray, so the function never reads a
            // null under this key when a Result exists.
            sparseArray.put(-999902, result.values() != null ? result.values().sparseArray() : new SparseArray<>());
        }
        Object value = t.apply(sparseArray);
        if (value instanceof SparseArray) {
            SparseArray<Object> parse = (SparseArray<Object>) value;
            return new ValueSetAdapter(parse).toValueSet();
        }
        // Non-map replies, including null, give the caller no ValueSet.
        return null;
    }

    public t(Function<SparseArray<Object>, Object> converter) {
        t = converter;
    }
}
