/*
 * Declares the three bindable values of the ahzy_dialog_audit_ad_view layout and the static ways
 * to inflate or bind that layout. The setters are abstract, so the subclass stores each value and
 * schedules the view refresh; the getters only read the public fields back. Every inflate and bind
 * overload ends in a ViewDataBinding call with R.layout.ahzy_dialog_audit_ad_view. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;

/**
 * Audit ad dialog: the ad picture at url, a jump click on it and a close button.
 */
public abstract class AhzyDialogAuditAdViewBinding extends ViewDataBinding {

    /**
     * Public so the subclass can read it during a rebind. Assigning the field directly sets no
     * dirty bit, so the view changes only through setOnClickClose.
     */
    @Bindable
    public View.OnClickListener mOnClickClose;

    @Bindable
    public View.OnClickListener mOnClickJump;

    /**
     * May be null; setUrl accepts null and the subclass still passes it on to the image loader.
     */
    @Bindable
    public String mUrl;

    public AhzyDialogAuditAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

    @Nullable
    public View.OnClickListener getOnClickClose() {
        return mOnClickClose;
    }

    public abstract void setOnClickJump(@Nullable View.OnClickListener onClickJump);

    @Nullable
    public View.OnClickListener getOnClickJump() {
        return mOnClickJump;
    }

    public abstract void setUrl(@Nullable String url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public static AhzyDialogAuditAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the component overload below, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AhzyDialogAuditAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyDialogAuditAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view; with true, the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_dialog_audit_ad_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AhzyDialogAuditAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_dialog_audit_ad_view, null, false, component);
    }

    public static AhzyDialogAuditAdViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyDialogAuditAdViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that was already inflated from this layout; the layout id selects the
        // binding class to create for it.
        return (AhzyDialogAuditAdViewBinding) bind(component, view, R.layout.ahzy_dialog_audit_ad_view);
    }
}
