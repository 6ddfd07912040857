/*
 * Typed binding for the item_dailog_cast layout. It exposes the deviceItem LinearLayout and one
 * bindable DeviceInfo variable. setViewModel is abstract and implemented by
 * ItemDailogCastBindingImpl, which stores the DeviceInfo, marks it dirty and later writes its name
 * into a TextView. The static inflate and bind overloads all reach ViewDataBinding with
 * R.layout.item_dailog_cast, using DataBindingUtil's default component when the caller gives none.
 */
package com.bririvik.touping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.R;
import com.ykbjson.lib.screening.bean.DeviceInfo;

public abstract class ItemDailogCastBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout deviceItem;

    /**
     * Null until setViewModel runs; getViewModel returns whatever was set last, null included.
     */
    @Bindable
    public DeviceInfo mViewModel;

    /**
     * deviceItem is the view that ItemDailogCastBindingImpl takes from mapped slot 0, the root of
     * the row.
     */
    public ItemDailogCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout deviceItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceItem = deviceItem;
    }

    public abstract void setViewModel(@Nullable DeviceInfo viewModel);

    @Nullable
    public DeviceInfo getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDailogCastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so a list adapter can attach the row
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDailogCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDailogCastBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_dailog_cast, root, attachToRoot, component
                );
    }

    @NonNull
    @Deprecated
    public static ItemDailogCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both inflate paths end here or in the overload above, passing the fixed item_dailog_cast
        // layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_dailog_cast, null, false, component
                );
    }

    public static ItemDailogCastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDailogCastBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base result; the view must come from item_dailog_cast for the
        // lookup to match.
        return (ItemDailogCastBinding)bind(component, view, R.layout.item_dailog_cast);
    }
}
