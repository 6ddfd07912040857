/*
 * Typed handle over the fragment_history_tab layout. It exposes the tab strip and pager directly
 * and holds two bindable variables, the page and its view model. The factories inflate or bind the
 * layout and return the subclass instance. The public view fields are the way callers reach the
 * tab strip and pager, which they set up themselves.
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
import androidx.viewpager.widget.ViewPager;

import com.bririvik.touping.R;
import com.bririvik.touping.module.main.history.HistoryTabFragment;
import com.bririvik.touping.module.main.history.HistoryTabViewModel;
import com.welsalia.base.widget.itab.IQMUITabSegment;

/**
 * Cast history page: a tab strip over a pager of the three history lists.
 */
public abstract class FragmentHistoryTabBinding extends ViewDataBinding {

    /**
     * Taken from slot 1 of the mapped views. Because it is final, it stays the same view for the
     * binding's life.
     */
    @NonNull
    public final IQMUITabSegment tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Held for getPage only. Setting it has no effect on the views.
     */
    @Bindable
    public HistoryTabFragment mPage;

    @Bindable
    public HistoryTabViewModel mViewModel;

    /**
     * The subclass passes 0 local fields and the two views it found by id.
     */
    public FragmentHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IQMUITabSegment tabLayout,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPage(@Nullable HistoryTabFragment page);

    @Nullable
    public HistoryTabFragment getPage() {
        return mPage;
    }

    /**
     * Setting the view model never triggers a rebind in the subclass.
     */
    public abstract void setViewModel(@Nullable HistoryTabViewModel viewModel);

    @Nullable
    public HistoryTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_history_tab, attaching to root only when attachToRoot is
        // true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_tab, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_tab, null, false, component);
    }

    public static FragmentHistoryTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an already inflated fragment_history_tab view.
        return (FragmentHistoryTabBinding) bind(component, view, R.layout.fragment_history_tab);
    }
}
