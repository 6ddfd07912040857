/*
 * Declares the typed binding for the fragment_mirror_close layout. It holds the page and
 * view-model variables and offers static factories that inflate or attach that layout. Every
 * factory path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_mirror_close, and the concrete subclass supplies the setters that mark
 * bindings dirty.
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
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseFragment;
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseViewModel;

/**
 * Page shown after screen mirroring stops, with a button back.
 */
public abstract class FragmentMirrorCloseBinding extends ViewDataBinding {

    /**
     * The subclass reads this when it builds the button's click listener. Assign it through
     * setPage, because a direct write schedules no rebind and the button stays bound to the old
     * page.
     */
    @Bindable
    public MirrorCloseFragment mPage;

    @Bindable
    public MirrorCloseViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The subclass
     * passes 0 because nothing in this layout is observed.
     */
    public FragmentMirrorCloseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable MirrorCloseFragment page);

    @Nullable
    public MirrorCloseFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable MirrorCloseViewModel viewModel);

    @Nullable
    public MirrorCloseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component, then delegates to the component overload, which inflates
     * without a parent.
     */
    @NonNull
    public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated root is added to root. A null root means no parent
     * supplies layout params.
     */
    @NonNull
    public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mirror_close, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentMirrorCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mirror_close, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one. The view must come from
     * fragment_mirror_close for the cast in the overload to succeed.
     */
    public static FragmentMirrorCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMirrorCloseBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMirrorCloseBinding) bind(component, view, R.layout.fragment_mirror_close);
    }
}
