/*
 * Routes method-number messages from a bridged SparseArray to abstract hooks and serves a
 * parameter map that is built once. handle reads the method number from the message. It wraps
 * incoming callback functions in adapters and passes them to bindCallback or setListener, and it
 * hands any number it does not know to the parent handler. getValues fills the cache field on its
 * first call with the parent's values plus four supplier entries, which call buildValues,
 * getAdInfo2, getIndex and getCount when they are read.
 */
package com.bytedance.sdk.openadsdk.cn.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.cn.BridgeValues;
import com.bytedance.sdk.openadsdk.cn.ad.CompatUtils;
import com.bytedance.sdk.openadsdk.interaction.api.proxy.callback.InteractionCallbackAdapter;
import com.bytedance.sdk.openadsdk.interaction.api.proxy.callback.InteractionListenerAdapter;
import com.bytedance.sdk.openadsdk.interaction.api.proxy.model.AdData;
import com.bytedance.sdk.openadsdk.mediation.ad.api.proxy.callback.RewardFunctionAdapter;
import com.bytedance.sdk.openadsdk.standard.api.proxy.callback.FunctionAdapter;

import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSetAdapter;

public abstract class MediationBridgeHandler extends ViewBridge2 {

    /**
     * Holds the map from the first getValues call; it is null until then and is not reset
     * afterwards.
     */
    private SparseArray<Object> cache;

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException when the argument is not a SparseArray; a null
        // argument passes the cast, and handle returns null for it.
        return handle((SparseArray<Object>) o);
    }

    @Override
    public Object handle(SparseArray<Object> data) {
        if (data == null) {
            return null;
        }

        // Wraps the incoming array so its keys can be read as typed values.
        PluginValueSetAdapter.ValueReader reader = (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(data).build();
        // 方法编号
        int method = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        // The setter cases break to the trailing return null; only the map request and the default
        // branch return something else.
        switch (method) {
            case -99999986: {
                // 获取参数map
                return getValues();
            }
            case 160101: {
                // 设置回调接口
                Function listener = reader.objectValue(0, Function.class);
                bindCallback(new InteractionCallbackAdapter(listener));
                break;
            }
            case 160102: {
                // 设置回调接口
                Function listener = reader.objectValue(0, Function.class);
                setListener(new InteractionListenerAdapter(listener));
                break;
            }
            case 140111: {
                // 设置回调接口
                Function listener = reader.objectValue(0, Function.class);
                // Key 1 chooses the adapter: 1 gives RewardFunctionAdapter and any other value
                // gives FunctionAdapter. Both go through setListener, so both are
                // InteractionListenerAdapter types.
                int type = reader.intValue(1);
                if (type == 1) {
                    setListener(new RewardFunctionAdapter(listener));
                } else {
                    setListener(new FunctionAdapter(listener));
                }
                break;
            }
            default:
                // Method numbers not handled here go to the parent handler with the original
                // array.
                return super.handle(data);
        }

        return null;
    }

    public abstract void bindCallback(InteractionCallbackAdapter callback);

    public abstract void setListener(InteractionListenerAdapter listenerAdapter);

    public abstract double buildValues();

    public abstract AdData getAdInfo2();

    public abstract int getIndex();

    public abstract int getCount();

    private SparseArray<Object> createParams() {
        // Starts from the parent's values, so the entries the parent exposes stay in the map
        // alongside the four added below.
        BridgeValues builder = BridgeValues.from(
                super.getValues()
        );

        // Each entry is a supplier rather than a value, so the hook runs when the entry is read;
        // the cached map reports current results even though it is built only once.
        builder.put(160001, CompatUtils.wrap(new Supplier() {
            @Override
            public Object get() {
                return getValue();
            }

            public Double getValue() {
                return buildValues();
            }

        }));

        builder.put(160002, CompatUtils.wrap(new Supplier() {
            @Override
            public Object get() {
                return getValue();
            }

            public AdData getValue() {
                return MediationBridgeHandler.this.getAdInfo2();
            }
        }));

        builder.put(160003, CompatUtils.wrap(new Supplier() {
            @Override
            public Object get() {
                return getValue();
            }

            public Integer getValue() {
                return getIndex();
            }
        }));

        builder.put(160004, CompatUtils.wrap(new Supplier() {
            @Override
            public Object get() {
                return getValue();
            }

            public Integer getValue() {
                return getCount();
            }
        }));

        return builder.build();
    }

    @Override
    public SparseArray<Object> getValues() {
        // The first call builds the map and later calls return it unchanged, so the parent's
        // values are taken only at that first build.
        if (cache != null) {
            return cache;
        }
        cache = createParams();
        return cache;
    }

}
