/*
 * Holds the bindable state for the dialog_vip_back2 layout: a close-button listener, the
 * VipFragment page and the VipViewModel. The setters are abstract and are implemented by
 * DialogVipBack2BindingImpl, which marks dirty bits and rebinds. All inflate overloads end in
 * inflateInternal with R.layout.dialog_vip_back2, and both bind overloads end in the base bind
 * with that layout.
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
import com.bririvik.touping.module.vip.VipFragment;
import com.bririvik.touping.module.vip.VipViewModel;

/**
 * Second VIP retention dialog: the view model's second offer and a buy button.
 */
public abstract class DialogVipBack2Binding extends ViewDataBinding {

    /**
     * Attached to the close image. A change reaches the view only through setOnClickBack, which
     * flags it.
     */
    @Bindable
    public View.OnClickListener mOnClickBack;

    @Bindable
    public VipFragment mPage;

    /**
     * Source of the secondGoodInfo LiveData that fills the offer texts.
     */
    @Bindable
    public VipViewModel mViewModel;

    /**
     * The implementation passes 1 here, for its one LiveData slot.
     */
    public DialogVipBack2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickBack(@Nullable View.OnClickListener onClickBack);

    @Nullable
    public View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }

    public abstract void setPage(@Nullable VipFragment page);

    @Nullable
    public VipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable VipViewModel viewModel);

    @Nullable
    public VipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot adds the root to root only when both are given. A null root with true still
     * returns a detached view.
     */
    @NonNull
    public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_back2, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogVipBack2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vip_back2, null, false, component);
    }

    /**
     * Works only on a view whose layout is dialog_vip_back2.
     */
    public static DialogVipBack2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipBack2Binding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVipBack2Binding) bind(component, view, R.layout.dialog_vip_back2);
    }
}
