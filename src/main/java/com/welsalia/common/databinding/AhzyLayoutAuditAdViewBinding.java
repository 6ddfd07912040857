/*
 * Exposes the three views of ahzy_layout_audit_ad_view as final fields and two bindable click
 * listeners, along with the usual static inflate and bind entry points. Unlike the audit ad dialog
 * binding, there is no url value, so nothing here sets the picture in adImage. The setters are
 * abstract and left to a subclass; the getters return the listener fields as last stored. Every
 * inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.ahzy_layout_audit_ad_view.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;

/**
 * Full-screen audit ad: the picture (jump), the skip text and the close button (both close).
 */
public abstract class AhzyLayoutAuditAdViewBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so each of the three view fields keeps pointing to
     * the view found at bind time.
     */
    @NonNull
    public final ImageView adClose;

    /**
     * Nothing in this class loads a picture into it; whoever holds the binding has to fill it.
     */
    @NonNull
    public final ImageView adImage;

    @NonNull
    public final TextView adSkip;

    /**
     * Public so a subclass can read it while binding; getOnClickClose returns it unchanged.
     */
    @Bindable
    public View.OnClickListener mOnClickClose;

    @Bindable
    public View.OnClickListener mOnClickJump;

    /**
     * The views arrive in the order adClose, adImage, adSkip and are stored exactly as given, so a
     * subclass must pass them in that order.
     */
    public AhzyLayoutAuditAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView adClose,
            ImageView adImage,
            TextView adSkip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adClose = adClose;
        this.adImage = adImage;
        this.adSkip = adSkip;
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

    @NonNull
    public static AhzyLayoutAuditAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AhzyLayoutAuditAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyLayoutAuditAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_layout_audit_ad_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AhzyLayoutAuditAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_layout_audit_ad_view, null, false, component);
    }

    public static AhzyLayoutAuditAdViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyLayoutAuditAdViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from this layout; the layout id tells the lookup which
        // binding class to create.
        return (AhzyLayoutAuditAdViewBinding) bind(component, view, R.layout.ahzy_layout_audit_ad_view);
    }
}
