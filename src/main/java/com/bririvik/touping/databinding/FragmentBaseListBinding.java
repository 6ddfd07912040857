/*
 * Typed handle over the fragment_base_list layout. Its inflate and bind factories return a binding
 * whose final fields point at the views the caller drives directly: the back button, the title,
 * the page-state container, the refresh layout and the list. One bindable flag, isSupportToolbar,
 * controls the title bar. Callers inflate or bind first and then set the flag. The concrete
 * subclass maps the views and applies the flag when bindings execute.
 */
package com.bririvik.touping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririvik.touping.R;

/**
 * Media list page: an optional title bar (back, title) over a refreshable list inside the page-state
 * container.
 */
public abstract class FragmentBaseListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout appPageStateContainer;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView title;

    /**
     * Last value passed to setIsSupportToolbar. It is null until set, and the subclass treats null
     * as false on each binding pass.
     */
    @Bindable
    public Boolean mIsSupportToolbar;

    /**
     * Receives views the subclass has already located by slot. _localFieldCount is the number of
     * observable slots the base class tracks, and FragmentBaseListBindingImpl passes 0.
     */
    public FragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout appPageStateContainer,
            ImageView back,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appPageStateContainer = appPageStateContainer;
        this.back = back;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind. The view changes only
     * when bindings next execute.
     */
    public abstract void setIsSupportToolbar(@Nullable Boolean isSupportToolbar);

    @Nullable
    public Boolean getIsSupportToolbar() {
        return mIsSupportToolbar;
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_base_list and returns its binding. The root
        // view is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_list, null, false, component);
    }

    public static FragmentBaseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseListBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an already inflated fragment_base_list view.
        return (FragmentBaseListBinding) bind(component, view, R.layout.fragment_base_list);
    }
}
