/*
 * Typed handle over the fragment_device layout with three bindable variables: a device click
 * listener, the page, and the view model. The inflate and bind factories return a subclass
 * instance that implements the setters, and the getters return the last value set. It has no view
 * fields; every view in this layout is reached only through its binding expressions.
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
import com.bririvik.touping.module.main.device.DeviceFragment;
import com.bririvik.touping.module.main.device.DeviceViewModel;

/**
 * Device page: the network hint and two device lists (history and discovered) from DeviceViewModel.
 */
public abstract class FragmentDeviceBinding extends ViewDataBinding {

    /**
     * Listener that the subclass passes to both device lists. Changing it redraws both lists.
     */
    @Bindable
    public DeviceViewModel.DeviceClickListener mOnDeviceClickListener;

    /**
     * Held only so getPage can return it.
     */
    @Bindable
    public DeviceFragment mPage;

    /**
     * Source of the connection flag and both device lists. When it is null, the hint is hidden and
     * both lists are bound to null.
     */
    @Bindable
    public DeviceViewModel mViewModel;

    /**
     * The subclass passes 3: one observed LiveData slot each for isConnected, connectedDevices and
     * discoveredDevices.
     */
    public FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnDeviceClickListener(@Nullable DeviceViewModel.DeviceClickListener onDeviceClickListener);

    @Nullable
    public DeviceViewModel.DeviceClickListener getOnDeviceClickListener() {
        return mOnDeviceClickListener;
    }

    public abstract void setPage(@Nullable DeviceFragment page);

    @Nullable
    public DeviceFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

    @Nullable
    public DeviceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_device. The view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: no parent and no attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device, null, false, component);
    }

    public static FragmentDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an already inflated fragment_device view.
        return (FragmentDeviceBinding) bind(component, view, R.layout.fragment_device);
    }
}
