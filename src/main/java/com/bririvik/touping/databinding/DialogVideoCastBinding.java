/*
 * Base type for the cast device picker's binding. It holds three bindable values: the close
 * listener, the per-device click listener, and mViewModel, which holds a List<DeviceInfo>. Its
 * setters are abstract and implemented by DialogVideoCastBindingImpl, its getters are plain, and
 * its static helpers inflate or bind the dialog_video_cast layout.
 */
package com.bririvik.touping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.R;
import com.bririvik.touping.module.main.device.DeviceViewModel;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import java.util.List;

/**
 * Device picker dialog: the devices to show, the listener a tapped row goes to, and the close
 * button's listener.
 */
public abstract class DialogVideoCastBinding extends ViewDataBinding {

    @Bindable
    public View.OnClickListener mOnClickClose;

    /**
     * Passed together with the list to the row builder, so a tap on each row reaches it.
     */
    @Bindable
    public DeviceViewModel.DeviceClickListener mOnDeviceClickListener;

    /**
     * The Impl treats a null list as empty and shows the empty hint.
     */
    @Bindable
    public List<DeviceInfo> mViewModel;

    /**
     * No views are kept as fields here; every bound view lives in the Impl.
     */
    public DialogVideoCastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

    @Nullable
    public View.OnClickListener getOnClickClose() {
        return mOnClickClose;
    }

    public abstract void setOnDeviceClickListener(@Nullable DeviceViewModel.DeviceClickListener onDeviceClickListener);

    @Nullable
    public DeviceViewModel.DeviceClickListener getOnDeviceClickListener() {
        return mOnDeviceClickListener;
    }

    public abstract void setViewModel(@Nullable List<DeviceInfo> viewModel);

    @Nullable
    public List<DeviceInfo> getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; the Object overloads let a caller supply its own.
     */
    @NonNull
    public static DialogVideoCastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVideoCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVideoCastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_cast, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogVideoCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_cast, null, false, component);
    }

    /**
     * The cast assumes view is the root of a dialog_video_cast layout.
     */
    public static DialogVideoCastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoCastBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVideoCastBinding) bind(component, view, R.layout.dialog_video_cast);
    }
}
