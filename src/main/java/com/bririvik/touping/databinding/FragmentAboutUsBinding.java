/*
 * Declares the bindable state for the fragment_about_us layout, which is a single AboutUsFragment
 * page variable. The setter is abstract, so how a new page reaches the layout's click handlers is
 * left to the implementation. The inflate overloads all end in inflateInternal with
 * R.layout.fragment_about_us. The bind overloads end in the base bind, and the cast there holds
 * only for that layout.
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
import com.bririvik.touping.module.mine.aboutus.AboutUsFragment;

/**
 * About-us page: two rows that open the user agreement and the privacy policy.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {

    /**
     * Holds null until setPage runs. The layout's row handlers can only reach the page after that
     * call.
     */
    @Bindable
    public AboutUsFragment mPage;

    /**
     * _localFieldCount is passed unchanged and sizes the implementation's observable-field slots.
     */
    public FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable AboutUsFragment page);

    @Nullable
    public AboutUsFragment getPage() {
        return mPage;
    }

    /**
     * Delegates through the deprecated component overload with the default component, giving a
     * detached root.
     */
    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass their own component; the other overloads pass the default
     * component.
     */
    @NonNull
    @Deprecated
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about_us, null, false, component);
    }

    /**
     * Expects a view already inflated from fragment_about_us.
     */
    public static FragmentAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAboutUsBinding) bind(component, view, R.layout.fragment_about_us);
    }
}
