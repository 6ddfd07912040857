/*
 * Typed handle over the fragment_mine layout. It gives direct access to a native ad view and the
 * version text view, and holds the page and view model as bindable variables. All inflate
 * overloads funnel into the four-argument form with the default component, and bind wraps an
 * already inflated view. The setters are abstract and left to a subclass.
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

public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Final, so it always refers to the ad view found when the binding was built.
     */
    @NonNull
    public final com.anythink.nativead.api.ATNativeAdView nativeAdView;

    /**
     * Final reference to the version text view from the layout.
     */
    @NonNull
    public final android.widget.TextView tvVersion;

    @Bindable
    public com.bririvik.touping.module.mine.MineFragment mPage;

    @Bindable
    public com.bririvik.touping.module.mine.MineViewModel mViewModel;

    /**
     * Protected: instances come from inflate or bind.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.anythink.nativead.api.ATNativeAdView nativeAdView,
            android.widget.TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeAdView = nativeAdView;
        this.tvVersion = tvVersion;
    }

    public abstract void setPage(@Nullable com.bririvik.touping.module.mine.MineFragment page);

    @Nullable
    public com.bririvik.touping.module.mine.MineFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.bririvik.touping.module.mine.MineViewModel viewModel);

    @Nullable
    public com.bririvik.touping.module.mine.MineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument lets inflateInternal return FragmentMineBinding without a cast.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: root is null and attachToRoot is false.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        // Binds with the default component; no overload takes another component.
        return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine);
    }
}
