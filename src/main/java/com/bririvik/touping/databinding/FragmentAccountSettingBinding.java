/*
 * Declares the bindable state for the fragment_account_setting layout, namely the
 * AccountSettingFragment page and the AccountSettingViewModel. The setters are abstract and are
 * implemented by FragmentAccountSettingBindingImpl, which stores both values without scheduling a
 * rebind. The inflate overloads end in inflateInternal with R.layout.fragment_account_setting, and
 * both bind overloads end in the base bind with that layout. The getters return the last stored
 * value, or null before the matching setter runs.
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
import com.bririvik.touping.module.mine.accountsetting.AccountSettingFragment;
import com.bririvik.touping.module.mine.accountsetting.AccountSettingViewModel;

/**
 * Account page: a log-out row and a delete-account row, both confirmed through the page's dialog.
 */
public abstract class FragmentAccountSettingBinding extends ViewDataBinding {

    /**
     * Read by the row click callbacks at tap time, so it must be set before either row does
     * anything.
     */
    @Bindable
    public AccountSettingFragment mPage;

    /**
     * Stored for the layout, but in the implementation no expression reads it.
     */
    @Bindable
    public AccountSettingViewModel mViewModel;

    public FragmentAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A call here is enough even after binding has run, because the page is read only when a row
     * is tapped.
     */
    public abstract void setPage(@Nullable AccountSettingFragment page);

    @Nullable
    public AccountSettingFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable AccountSettingViewModel viewModel);

    @Nullable
    public AccountSettingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The root comes back unattached, and the caller adds it to its container.
     */
    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_setting, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_setting, null, false, component);
    }

    /**
     * Casts the result of the base bind to this type; it works only for views from
     * fragment_account_setting.
     */
    public static FragmentAccountSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAccountSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAccountSettingBinding) bind(component, view, R.layout.fragment_account_setting);
    }
}
