/*
 * Exposes an ad object to a caller that talks only in SparseArray messages. apply hands each
 * message to dispatchCall, which reads an integer call id and typed positional arguments, then
 * invokes one of the abstract methods a subclass supplies. Getter results come back as objects,
 * with primitives boxed, while calls with no result and ids matching no case come back as null. A
 * separate request returns the cached value set, whose single entry is a supplier yielding the
 * subclass's MediaInfoBridge, so the caller can reach that second bridge through this one.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.function;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.cn.ad.CompatUtils;
import com.bytedance.sdk.openadsdk.cn.bridge.ItemListBridge;
import com.bytedance.sdk.openadsdk.cn.bridge.PluginCallHandler;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.callback.InteractionCallback;
import com.bytedance.sdk.openadsdk.pf.bridge.proxy.callback.ActivityCallback;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import valueset.PluginValueSetAdapter;

public abstract class AdBridge implements Function {
    private PluginValueSet valueSet;

    /**
     * Builds the value set that getValueSet caches, holding one entry under key 268101.
     */
    private PluginValueSet createValueSet() {
        PluginValueSetAdapter builder = PluginValueSetAdapter.create();
        // the media info bridge is handed out lazily through a supplier
        builder.values.put(268101, CompatUtils.wrapSupplier(new Supplier() {
            @Override // java.util.function.Supplier
            public Object get() {
                return createBridge();
            }

            // Each get() on this supplier calls getNetworkBridge() again, so no bridge is kept
            // here and the subclass decides whether to return a fresh or shared instance.
            public MediaInfoBridge createBridge() {
                return AdBridge.this.getNetworkBridge();
            }
        }));
        return builder.build();
    }

    /**
     * Returns null for a null message. Otherwise the id picks the method, for example an array
     * with 268006 under the id key returns getEcpm() boxed as a Double, and 268102 passes the
     * Activity at key 0 to createAdView.
     */
    public Object dispatchCall(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        // Wrapping the array lets the reader fetch typed values by key, and positional arguments
        // sit at keys 0, 1, 2 and so on.
        PluginValueSetAdapter.ValueReader reader = (PluginValueSetAdapter.ValueReader) new PluginValueSetAdapter(sparseArray).build();
        // -99999987 carries the requested call id; -99999986 asks for this object's own value set
        int methodId = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        if (methodId != -99999986) {
            switch (methodId) {
                case 268103:
                    // The Map at key 1 is passed through unchecked as Map<String, Object>.
                    return createAdViewWithParams(reader.objectValue(0, Activity.class), reader.objectValue(1, Map.class));
                case 268102:
                    return createAdView(reader.objectValue(0, Activity.class));
                default:
                    switch (methodId) {
                        case 268001:
                            return getAdType();
                        case 268002:
                            return getAppName();
                        case 268003:
                            return getPackageName();
                        case 268004:
                            return getAdSlotId();
                        case 268005:
                            return getCreativeType();
                        case 268006:
                            return Double.class.cast(Double.valueOf(getEcpm()));
                        case 268007:
                            return getFeatures();
                        case 268008:
                            return getRequestId();
                        case 268009:
                            return Integer.class.cast(Integer.valueOf(getCount()));
                        case 268010:
                            return Integer.class.cast(Integer.valueOf(getPriority()));
                        case 268011:
                            // Three view lists arrive at keys 2 to 4, and the raw Function at key
                            // 5 is wrapped in an InteractionCallback before the subclass sees it.
                            registerInteraction(reader.objectValue(0, Activity.class), reader.objectValue(1, ViewGroup.class), reader.objectValue(2, List.class), reader.objectValue(3, List.class), reader.objectValue(4, List.class), new InteractionCallback(reader.objectValue(5, Function.class)));
                            break;
                        case 268012:
                            return Boolean.class.cast(Boolean.valueOf(isReady()));
                        default:
                            switch (methodId) {
                                case 268016:
                                    // The caller's Function at key 1 is wrapped in an
                                    // ActivityCallback, so the subclass reports lifecycle events
                                    // through that type.
                                    setLifecycleCallback(reader.objectValue(0, Activity.class), new ActivityCallback(reader.objectValue(1, Function.class)));
                                    break;
                                case 268017:
                                    // The integers at key 1 arrive as an Integer array, so
                                    // elements may be null and need unboxing checks.
                                    bindDialog(reader.objectValue(0, Dialog.class), reader.arrayValue(1, Integer.class));
                                    break;
                                case 268018:
                                    return showAd(reader.objectValue(0, Activity.class));
                                case 268019:
                                    return showDialog(reader.objectValue(0, Dialog.class), reader.arrayValue(1, Integer.class));
                                case 268020:
                                    return getLoader();
                            }
                            break;
                    }
                    // Reached after the void cases break and for every id that no switch matches,
                    // so both give the caller null.
                    return null;
            }
        }
        // Reached only when the id equals -99999986.
        return getValueSet().sparseArray();
    }

    public abstract VoidBridge createAdView(Activity activity);

    public abstract VoidBridge createAdViewWithParams(Activity activity, Map<String, Object> params);

    public abstract void bindDialog(Dialog dialog, Integer[] values);

    public abstract PluginCallHandler showAd(Activity activity);

    public abstract PluginCallHandler showDialog(Dialog dialog, Integer[] values);

    public abstract String getAdSlotId();

    public abstract String getAdType();

    public abstract String getAppName();

    public abstract int getCount();

    public abstract String getCreativeType();

    public abstract double getEcpm();

    public abstract List<String> getFeatures();

    public abstract ItemListBridge getLoader();

    public abstract MediaInfoBridge getNetworkBridge();

    /**
     * Builds the value set on the first call and returns the same instance on later calls.
     */
    public PluginValueSet getValueSet() {
        PluginValueSet pluginValueSet = this.valueSet;
        if (pluginValueSet != null) {
            return pluginValueSet;
        }
        this.valueSet = createValueSet();
        return this.valueSet;
    }

    public abstract int getPriority();

    public abstract String getPackageName();

    public abstract String getRequestId();

    public abstract boolean isReady();

    public abstract void registerInteraction(Activity activity, ViewGroup viewGroup, List<View> firstViews, List<View> secondViews, List<View> thirdViews, InteractionCallback callback);

    public abstract void setLifecycleCallback(Activity activity, ActivityCallback callback);

    @Override // java.util.function.Function
    public Object apply(Object obj) {
        return dispatchCall((SparseArray) obj);
    }
}
