/*
 * Typed binding for the fragment_welcome_vip layout. It holds three views from that layout: the
 * price RecyclerView, the protocol TextView and tvText. It also holds two bindable variables, a
 * WelcomeVipFragment page and a WelcomeVipViewModel. The setters are abstract, so storing a value
 * and refreshing the views is left to a concrete subclass, while the getters just return the
 * stored field. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_welcome_vip. When the caller passes no component, DataBindingUtil's
 * default component is used.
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
import com.bririvik.touping.module.splash.welcomevip.WelcomeVipFragment;
import com.bririvik.touping.module.splash.welcomevip.WelcomeVipViewModel;

public abstract class FragmentWelcomeVipBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView priceRecyclerView;

    @NonNull
    public final TextView protocol;

    @NonNull
    public final TextView tvText;

    /**
     * Both variables stay null until their setter runs; getPage and getViewModel return them
     * unchanged, null included.
     */
    @Bindable
    public WelcomeVipFragment mPage;

    @Bindable
    public WelcomeVipViewModel mViewModel;

    /**
     * The views arrive already looked up and are kept in final fields, so they cannot be swapped
     * for the life of the binding.
     */
    public FragmentWelcomeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RecyclerView priceRecyclerView, TextView protocol, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceRecyclerView = priceRecyclerView;
        this.protocol = protocol;
        this.tvText = tvText;
    }

    public abstract void setPage(@Nullable WelcomeVipFragment page);

    @Nullable
    public WelcomeVipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable WelcomeVipViewModel viewModel);

    @Nullable
    public WelcomeVipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload below, which inflates with a null parent and
        // attachToRoot false, so the returned root has no parent yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the root only supplies layout params and
        // the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_vip, root, attachToRoot, component
                );
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome_vip, null, false, component
                );
    }

    /**
     * Valid only for a view inflated from fragment_welcome_vip, since that layout id is what the
     * lookup is keyed on.
     */
    public static FragmentWelcomeVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a plain ViewDataBinding, so the cast narrows it to this layout's
        // type.
        return (FragmentWelcomeVipBinding)bind(component, view, R.layout.fragment_welcome_vip);
    }
}
