/*
 * Implements IMediationManager by turning each method call into one SparseArray request and
 * passing it to a single handler function. Arguments go under keys 0, 1, 2 and onward. Listeners
 * and callbacks are wrapped in adapter classes, and structured inputs such as AdSlot, the user
 * segment and the privacy controller are first flattened into nested arrays by their converters.
 * Methods with a result cast the handler's return value to the declared type; the others ignore
 * it. setHandler can replace the handler at any time, and every later call goes to the new one.
 */
package com.bytedance.sdk.openadsdk.mediation.token;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.cn.t.bridge.AdSlotConverter;
import com.bytedance.sdk.openadsdk.cn.t.bridge.ControllerConverter;
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawAdTokenCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.IMediationNativeAdTokenCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdClassLoader;
import com.bytedance.sdk.openadsdk.mediation.adapter.DrawAdTokenCallbackAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.NativeAdTokenCallbackAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PreloadRequestInfoAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.AppDialogClickListenerAdapter;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.convert.UserSegmentConverter;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import valueset.ValueSetBuilder;

/**
 * Forwards every call to the handler as a SparseArray: key -99999987 carries the call id,
 * key -99999985 the expected result type, the other keys the arguments.
 */
public class MediationManagerImpl implements IMediationManager {
    /**
     * Not final so that setHandler can swap it. The constructor and setHandler both go through
     * assignHandler, so a null argument becomes DEFAULT_HANDLER.
     */
    private Function<SparseArray<Object>, Object> handler;

    public MediationManagerImpl(Function<SparseArray<Object>, Object> handler) {
        assignHandler(handler);
    }

    private void assignHandler(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? ValueSetBuilder.DEFAULT_HANDLER : handler;
    }

    @Override
    public Map<String, Object> getMediationExtraInfo() {
        SparseArray<Object> arr = new SparseArray<>(2);
        arr.put(-99999987, 270024);
        arr.put(-99999985, Map.class);
        // A result that is not a Map throws ClassCastException here; a null result is returned as
        // null.
        return (Map<String, Object>) handler.apply(arr);
    }

    @Override
    public void loadDrawToken(Context context, AdSlot adSlot, IMediationDrawAdTokenCallback callback) {
        SparseArray<Object> arr = new SparseArray<>();
        arr.put(0, context);
        // The flattened slot carries the class loader under 8302, and key 3 of the request carries
        // the same loader again.
        arr.put(1, buildSlotArray(adSlot));
        arr.put(2, new DrawAdTokenCallbackAdapter(callback));
        arr.put(3, MediationAdClassLoader.getInstance());
        arr.put(-99999987, 270022);
        arr.put(-99999985, Void.class);
        handler.apply(arr);
    }

    @Override
    public void loadNativeToken(Context context, AdSlot adSlot, IMediationNativeAdTokenCallback callback) {
        SparseArray<Object> arr = new SparseArray<>();
        arr.put(0, context);
        arr.put(1, buildSlotArray(adSlot));
        arr.put(2, new NativeAdTokenCallbackAdapter(callback));
        arr.put(3, MediationAdClassLoader.getInstance());
        arr.put(-99999987, 270021);
        arr.put(-99999985, Void.class);
        handler.apply(arr);
    }

    @Override
    public Object mtool(int mtoolId, SparseArray<Object> params) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 271043);
        arr.put(-99999985, Object.class);
        arr.put(0, mtoolId);
        // A null params is replaced by an empty array, so key 1 of this request always holds a
        // SparseArray.
        arr.put(1, params != null ? params : new SparseArray<Object>());
        return handler.apply(arr);
    }

    @Override
    public void preload(Activity activity, List<IMediationPreloadRequestInfo> infos, int sdkVersionCode, int sdkApi) {
        SparseArray<Object> arr = new SparseArray<>();
        arr.put(0, activity);
        // When infos is null, key 1 is left out entirely instead of holding an empty list.
        // Otherwise each element, null included, is wrapped in its own PreloadRequestInfoAdapter
        // and kept in list order.
        if (infos != null) {
            List<Object> list = new LinkedList<>();
            for (IMediationPreloadRequestInfo info : infos) {
                list.add(new PreloadRequestInfoAdapter(info));
            }
            arr.put(1, list);
        }
        // sdkVersionCode and sdkApi are sent unchanged at indexes 2 and 3, and the class loader at
        // index 4.
        arr.put(2, sdkVersionCode);
        arr.put(3, sdkApi);
        arr.put(4, MediationAdClassLoader.getInstance());
        arr.put(-99999987, 270013);
        arr.put(-99999985, Void.class);
        handler.apply(arr);
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 270017);
        arr.put(-99999985, Void.class);
        arr.put(0, context);
        handler.apply(arr);
    }

    @Override
    public void requestPermissionIfNecessary(Context context, int[] permissionIdsMustReq) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 270018);
        arr.put(-99999985, Void.class);
        arr.put(0, context);
        arr.put(1, permissionIdsMustReq);
        handler.apply(arr);
    }

    @Override
    public void setPulisherDid(String publisherDid) {
        SparseArray<Object> arr = new SparseArray<>(2);
        arr.put(-99999987, 270015);
        arr.put(-99999985, Void.class);
        arr.put(0, publisherDid);
        handler.apply(arr);
    }

    @Override
    public void setThemeStatus(int themeStatus) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 270019);
        arr.put(-99999985, Void.class);
        arr.put(0, themeStatus);
        handler.apply(arr);
    }

    @Override
    public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfoForSegment) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 270014);
        arr.put(-99999985, Void.class);
        // The segment is flattened by UserSegmentConverter at this point, so later edits are not
        // sent. A null segment sends null at index 0.
        arr.put(0, UserSegmentConverter.toSparseArray(userInfoForSegment));
        handler.apply(arr);
    }

    @Override
    public int showOpenOrInstallAppDialog(MediationAppDialogClickListener listener) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 270020);
        arr.put(-99999985, int.class);
        arr.put(0, new AppDialogClickListenerAdapter(listener));
        // Casting to int unboxes the result, so a null from the handler throws
        // NullPointerException and a non-Integer throws ClassCastException.
        return (int) handler.apply(arr);
    }

    /**
     * Public hook that replaces the handler after construction; a null argument falls back to
     * DEFAULT_HANDLER.
     */
    public void setHandler(Function<SparseArray<Object>, Object> handler) {
        assignHandler(handler);
    }

    @Override
    public void updateLocalExtra(Map<String, Object> localExtra) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 271050);
        arr.put(-99999985, Void.class);
        arr.put(0, localExtra);
        handler.apply(arr);
    }

    @Override
    public void updatePrivacyConfig(TTCustomController customController) {
        SparseArray<Object> arr = new SparseArray<>(3);
        arr.put(-99999987, 270016);
        arr.put(-99999985, Void.class);
        // The controller is flattened by ControllerConverter before it is sent, so the handler
        // receives a nested array rather than the TTCustomController itself.
        arr.put(0, ControllerConverter.toSparseArray(customController));
        handler.apply(arr);
    }

    /**
     * Builds the nested slot array for the two token loads. It converts the AdSlot, wraps that
     * array in a ValueSetBuilder, adds the MediationAdClassLoader singleton under 8302 and returns
     * the built set's array. The cast assumes build() yields a SparseValueSet.
     */
    private SparseArray<Object> buildSlotArray(AdSlot adSlot) {
        SparseArray<Object> adSlotArray = AdSlotConverter.toSparseArray(adSlot);
        ValueSetBuilder builder = new ValueSetBuilder(adSlotArray);
        MediationAdClassLoader loader = MediationAdClassLoader.getInstance();
        builder.values.put(8302, loader);
        ValueSetBuilder.SparseValueSet valueSet = (ValueSetBuilder.SparseValueSet) builder.build();
        return valueSet.sparseArray();
    }
}
