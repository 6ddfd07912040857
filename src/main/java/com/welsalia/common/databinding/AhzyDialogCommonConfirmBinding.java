/*
 * Declares the single bindable value of the ahzy_dialog_common_confirm layout, a ParamsConfig, and
 * the static ways to inflate or bind that layout. setViewModel is abstract, so the subclass stores
 * the config and refreshes the texts and actions. getViewModel returns the field as it was last
 * set. All inflate and bind overloads end in a ViewDataBinding call with
 * R.layout.ahzy_dialog_common_confirm, and the short overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;
import com.welsalia.common.module.dialog.ParamsConfig;

/**
 * Common confirm dialog: title, message and the two buttons' texts and actions come from the
 * ParamsConfig (reset() = confirm, clear() = cancel).
 */
public abstract class AhzyDialogCommonConfirmBinding extends ViewDataBinding {

    /**
     * The subclass reads this both when it binds the texts and at the moment of a tap, so a config
     * swapped in after the dialog is shown changes what a later tap calls.
     */
    @Bindable
    public ParamsConfig mViewModel;

    public AhzyDialogCommonConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ParamsConfig viewModel);

    @Nullable
    public ParamsConfig getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends its layout parameters and the caller adds the
        // view; with true, the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_dialog_common_confirm, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_dialog_common_confirm, null, false, component);
    }

    public static AhzyDialogCommonConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyDialogCommonConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from this layout; the layout id picks the binding class
        // to create for it.
        return (AhzyDialogCommonConfirmBinding) bind(component, view, R.layout.ahzy_dialog_common_confirm);
    }
}
