/*
 * Declares the close-confirm dialog binding, which holds a native ad view plus cancel and confirm
 * listeners that a subclass applies through the abstract setters. Every inflate overload ends in
 * inflateInternal with the dialog_ahzy_app_close_confirm layout, and bind attaches to a view
 * already inflated from that layout.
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
import com.bririvik.touping.R;

public abstract class DialogAhzyAppCloseConfirmBinding extends ViewDataBinding {
    @NonNull
    public final com.anythink.nativead.api.ATNativeAdView atNativeAdView;

    /**
     * This field is public, but writing it directly skips the dirty bit, so the view keeps its old
     * listener until a full rebind. setOnClickCancel is the call that schedules the update.
     */
    @Bindable
    public android.view.View.OnClickListener mOnClickCancel;

    @Bindable
    public android.view.View.OnClickListener mOnClickConfirm;

    protected DialogAhzyAppCloseConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.anythink.nativead.api.ATNativeAdView atNativeAdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.atNativeAdView = atNativeAdView;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind, so the view picks it
     * up in the next bindings pass.
     */
    public abstract void setOnClickCancel(@Nullable android.view.View.OnClickListener onClickCancel);

    @Nullable
    public android.view.View.OnClickListener getOnClickCancel() {
        return mOnClickCancel;
    }

    public abstract void setOnClickConfirm(@Nullable android.view.View.OnClickListener onClickConfirm);

    @Nullable
    public android.view.View.OnClickListener getOnClickConfirm() {
        return mOnClickConfirm;
    }

    @NonNull
    public static DialogAhzyAppCloseConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAhzyAppCloseConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAhzyAppCloseConfirmBinding>inflateInternal(inflater, R.layout.dialog_ahzy_app_close_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAhzyAppCloseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, which leaves the caller to place the
        // root view.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAhzyAppCloseConfirmBinding bind(@NonNull View view) {
        return (DialogAhzyAppCloseConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ahzy_app_close_confirm);
    }
}
