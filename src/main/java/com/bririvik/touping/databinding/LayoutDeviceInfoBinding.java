/*
 * Binds the layout_device_info layout to one DeviceInfo and creates such bindings. The inflate
 * overloads all end in ViewDataBinding.inflateInternal, and the bind overloads all end in the base
 * bind, each with R.layout.layout_device_info. Overloads given no component use
 * DataBindingUtil.getDefaultComponent(). Storing the device and redrawing the name are left to the
 * abstract setViewModel, which LayoutDeviceInfoBindingImpl implements.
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
import com.ykbjson.lib.screening.bean.DeviceInfo;

/**
 * Device row on the device page. DeviceViewModel.bindDeviceList sets the device and the root's click
 * listener.
 */
public abstract class LayoutDeviceInfoBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called; getViewModel returns it unchanged.
     */
    @Bindable
    public DeviceInfo mViewModel;

    public LayoutDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DeviceInfo viewModel);

    @Nullable
    public DeviceInfo getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the list or other parent with attachToRoot false, so the row's layout params come
        // from that parent without the row being added yet.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_device_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, like the single-argument inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_device_info, null, false, component);
    }

    public static LayoutDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDeviceInfoBinding) bind(component, view, R.layout.layout_device_info);
    }
}
