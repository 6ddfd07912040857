/*
 * Binds the fragment_vip layout to a VipFragment page and a VipViewModel. The goods RecyclerView
 * and the protocol TextView are public fields, so the page can set them up in code. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_vip, which returns the concrete subclass that writes values into the views.
 * Values reach the views only when page or view model are set through the abstract setters,
 * because those setters are what schedule a rebind.
 */
package com.bririvik.touping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.touping.R;
import com.bririvik.touping.module.vip.VipFragment;
import com.bririvik.touping.module.vip.VipViewModel;

/**
 * VIP page: goods list (item_good rows), countdown, pay channel choice, pay button and agreement text.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView goodRecyclerView;

    @NonNull
    public final TextView protocol;

    /**
     * Set through setPage, which also marks the page dirty. Assigning this public field directly
     * leaves the views as they are until something else triggers a rebind.
     */
    @Bindable
    public VipFragment mPage;

    @Bindable
    public VipViewModel mViewModel;

    public FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView goodRecyclerView,
            TextView protocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodRecyclerView = goodRecyclerView;
        this.protocol = protocol;
    }

    /**
     * Implementations store the page, mark it dirty and request a rebind, so the back and pay
     * buttons get listeners bound to this page.
     */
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
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
    }

    public static FragmentVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree already inflated from fragment_vip; the layout id selects which
        // binding is created for it.
        return (FragmentVipBinding) bind(component, view, R.layout.fragment_vip);
    }
}
