/*
 * Base type for the main screen's binding. It exposes the tab host view and the bindable page and
 * view model. Its abstract setters are implemented by ActivityMainBindingImpl, and its static
 * helpers inflate or bind the activity_main layout using the default binding component.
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

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final com.welsalia.base.widget.tab.StableFragmentTabHost tabhost;

    /**
     * setPage in the Impl rebinds the connect text's click listener from this value.
     */
    @Bindable
    public com.bririvik.touping.module.main.MainActivity mPage;

    @Bindable
    public com.bririvik.touping.module.main.MainViewModel mViewModel;

    /**
     * Protected, so only subclasses such as the Impl construct it. tabhost comes from the mapped
     * views.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.welsalia.base.widget.tab.StableFragmentTabHost tabhost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabhost = tabhost;
    }

    public abstract void setPage(@Nullable com.bririvik.touping.module.main.MainActivity page);

    @Nullable
    public com.bririvik.touping.module.main.MainActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.bririvik.touping.module.main.MainViewModel viewModel);

    @Nullable
    public com.bririvik.touping.module.main.MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, leaving the caller to attach the root.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // The cast assumes view is the root of an activity_main layout.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
