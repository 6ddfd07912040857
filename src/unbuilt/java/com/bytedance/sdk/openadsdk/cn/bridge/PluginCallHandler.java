/*
 * Decodes a method number from a bridged SparseArray and calls the matching abstract hook: start,
 * setCallback, setMessage, release or isEnabled. Only isEnabled and the map request return a
 * value; every other number, known or not, returns null.
 */
package com.bytedance.sdk.openadsdk.cn.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.plugin.api.proxy.callback.CallbackAdapter;

import java.util.function.Function;

import valueset.PluginValueSetAdapter;

public abstract class PluginCallHandler implements Function {
    @Override
    public Object apply(Object o) {
        // Throws ClassCastException when the argument is not a SparseArray.
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> data) {
        if (data == null) {
            return null;
        }

        PluginValueSetAdapter.ValueReader reader = (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(data).build();
        // 方法编号
        int method = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        switch (method) {
            case 240101: {
                start();
                break;
            }
            case 240102: {
                // The callback function is read from key 0 and wrapped before it is handed on.
                CallbackAdapter adapter = new CallbackAdapter(reader.objectValue(0, Function.class));
                setCallback(adapter);
                break;
            }
            case 240103: {
                setMessage(reader.objectValue(0, String.class));
                break;
            }
            case 240104: {
                release();
                break;
            }
            case 240105: {
                // The boolean result is boxed so it can travel as an Object.
                return Boolean.class.cast(isEnabled());
            }
            case -99999986: {
                // Returns a new, empty map on each call, so this handler exposes no parameters.
                return new SparseArray<Object>();
            }
        }
        return null;
    }

    public abstract void setMessage(String message);

    public abstract void setCallback(CallbackAdapter adapter);

    public abstract void release();

    public abstract boolean isEnabled();

    public abstract void start();
}
