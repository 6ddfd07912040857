/*
 * Typed handle over the fragment_home layout. Final fields give direct access to two title text
 * views and the home container, and two bindable variables hold the page and view model. The one-
 * and three-argument inflate calls both go through the four-argument form with the default
 * component, and bind wraps an existing view. The setters are left abstract for a concrete
 * subclass.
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
 * Abstract. inflate and bind return whatever subclass inflateInternal or bind produces for
 * R.layout.fragment_home.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvLocalTitle;

    @NonNull
    public final android.widget.TextView tvMirrorTitle;

    @NonNull
    public final com.qmuiteam.qmui.layout.QMUILinearLayout homeView;

    /**
     * Last page stored by a subclass setter; null until then.
     */
    @Bindable
    public com.bririvik.touping.module.main.home.HomeFragment mPage;

    @Bindable
    public com.bririvik.touping.module.main.home.HomeViewModel mViewModel;

    /**
     * Protected, so instances come only from subclasses reached through inflate or bind.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvLocalTitle,
            android.widget.TextView tvMirrorTitle,
            com.qmuiteam.qmui.layout.QMUILinearLayout homeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLocalTitle = tvLocalTitle;
        this.tvMirrorTitle = tvMirrorTitle;
        this.homeView = homeView;
    }

    public abstract void setPage(@Nullable com.bririvik.touping.module.main.home.HomeFragment page);

    @Nullable
    public com.bririvik.touping.module.main.home.HomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.bririvik.touping.module.main.home.HomeViewModel viewModel);

    @Nullable
    public com.bririvik.touping.module.main.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return FragmentHomeBinding without a
        // cast.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null root and false, so the view is not attached and the caller must add it.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        // Uses the default component directly; no overload takes a component.
        return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
    }
}
