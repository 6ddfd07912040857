/*
 * Binds the item_welcome_good layout to one GoodInfoWrap and creates such bindings. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_welcome_good, and each bind
 * overload ends in the base bind with the same layout id. Overloads given no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setViewModel and the
 * per-view wiring, and getViewModel just returns the field that setter writes.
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
import com.welsalia.common.data.bean.GoodInfoWrap;

/**
 * Welcome-offer good card: one bindable GoodInfoWrap (ItemWelcomeGoodBindingImpl).
 */
public abstract class ItemWelcomeGoodBinding extends ViewDataBinding {

    /**
     * Holds the last value given to setViewModel, so it is null until a view model is set;
     * getViewModel returns it as is.
     */
    @Bindable
    public GoodInfoWrap mViewModel;

    public ItemWelcomeGoodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

    @Nullable
    public GoodInfoWrap getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until the
        // caller adds the view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_welcome_good, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_welcome_good, null, false, component);
    }

    public static ItemWelcomeGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWelcomeGoodBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_welcome_good, because the base bind's result is cast to
        // this binding type.
        return (ItemWelcomeGoodBinding) bind(component, view, R.layout.item_welcome_good);
    }
}
