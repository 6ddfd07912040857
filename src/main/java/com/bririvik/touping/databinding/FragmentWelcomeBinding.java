/*
 * Binds the fragment_welcome layout to a WelcomeFragment page and a WelcomeViewModel. The
 * ViewPager is a public field, so the page can set it up in code. Only the three-argument,
 * one-argument and default-component variants are offered. Every inflate path ends at
 * inflateInternal with R.layout.fragment_welcome, and the setters in the subclass are what
 * schedule rebinds.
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

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Set through setPage, which also marks the page dirty and schedules a rebind; writing the
     * field directly does not.
     */
    @Bindable
    public com.bririvik.touping.module.splash.welcome.WelcomeFragment mPage;

    @Bindable
    public com.bririvik.touping.module.splash.welcome.WelcomeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, which is two in the
     * shown implementation.
     */
    protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

    public abstract void setPage(@Nullable com.bririvik.touping.module.splash.welcome.WelcomeFragment page);

    @Nullable
    public com.bririvik.touping.module.splash.welcome.WelcomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.bririvik.touping.module.splash.welcome.WelcomeViewModel viewModel);

    @Nullable
    public com.bririvik.touping.module.splash.welcome.WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWelcomeBinding bind(@NonNull View view) {
        // Requires a view tree inflated from fragment_welcome; no overload accepts a custom
        // component.
        return (FragmentWelcomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_welcome);
    }
}
