/*
 * Declares the bindable state for the dialog_welcome_vip_back layout: a back listener and a
 * go-to-VIP listener, each with a getter. The inflate overloads all end in inflateInternal with
 * R.layout.dialog_welcome_vip_back, and bind casts the result of the base bind for that layout.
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

/**
 * The class is abstract because DialogWelcomeVipBackBindingImpl supplies both setters, each
 * marking its own dirty bit and requesting a rebind.
 */
public abstract class DialogWelcomeVipBackBinding extends ViewDataBinding {
    /**
     * Read by executeBindings and attached to view 1 whenever bit 0x1 or the full bit is set.
     */
    @Bindable
    public android.view.View.OnClickListener mOnClickBack;

    @Bindable
    public android.view.View.OnClickListener mOnClickGotoVip;

    protected DialogWelcomeVipBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickBack(@Nullable android.view.View.OnClickListener onClickBack);

    @Nullable
    public android.view.View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }

    public abstract void setOnClickGotoVip(@Nullable android.view.View.OnClickListener onClickGotoVip);

    @Nullable
    public android.view.View.OnClickListener getOnClickGotoVip() {
        return mOnClickGotoVip;
    }

    @NonNull
    public static DialogWelcomeVipBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWelcomeVipBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWelcomeVipBackBinding>inflateInternal(inflater, R.layout.dialog_welcome_vip_back, root, attachToRoot, component);
    }

    /**
     * Unlike the other bindings in this package, this overload goes straight to the four-argument
     * form with a null parent and attachToRoot false.
     */
    @NonNull
    public static DialogWelcomeVipBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Always uses the default component. No overload accepts another component.
     */
    public static DialogWelcomeVipBackBinding bind(@NonNull View view) {
        return (DialogWelcomeVipBackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_welcome_vip_back);
    }
}
