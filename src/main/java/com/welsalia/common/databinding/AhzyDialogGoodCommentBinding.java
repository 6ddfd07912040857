/*
 * Holds the two TextViews of the ahzy_dialog_good_comment layout in public final fields, filled
 * once by the constructor, and offers static ways to inflate or bind that layout. There are no
 * bindable values, so these fields are the only way to reach the views. The inflate and bind
 * overloads all end in a ViewDataBinding call with R.layout.ahzy_dialog_good_comment, and the
 * shorter ones pass DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;

/**
 * Good-comment dialog: its two buttons, whose listeners the caller sets.
 */
public abstract class AhzyDialogGoodCommentBinding extends ViewDataBinding {

    /**
     * Final and set in the constructor, so it refers to the same view for the whole life of the
     * binding.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    /**
     * The subclass passes the views it found by id, and cancel must come before confirm, matching
     * this parameter order.
     */
    public AhzyDialogGoodCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancel,
            TextView confirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @NonNull
    public static AhzyDialogGoodCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AhzyDialogGoodCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyDialogGoodCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_dialog_good_comment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AhzyDialogGoodCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ahzy_dialog_good_comment, null, false, component);
    }

    public static AhzyDialogGoodCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyDialogGoodCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class for a view that was already inflated from this
        // layout.
        return (AhzyDialogGoodCommentBinding) bind(component, view, R.layout.ahzy_dialog_good_comment);
    }
}
