/*
 * Binds one item_video row to a MediaResourceEntity and a click listener. Every static inflate and
 * bind factory routes through inflateInternal or bind with R.layout.item_video, which returns the
 * concrete subclass that writes the views. Values reach the views only through the abstract
 * setters, which mark a dirty bit and schedule a rebind.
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
import com.bririvik.touping.data.db.entity.MediaResourceEntity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Video row binding. It exposes the cast button and two bindable variables: a click listener and a
 * MediaResourceEntity.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {

    @NonNull
    public final QMUIRoundButton cast;

    /**
     * Applied only to the cast button, not to the whole row.
     */
    @Bindable
    public View.OnClickListener mOnItemClickListener;

    /**
     * A plain entity: none of its fields are observed, so changes inside it show only after
     * setViewModel is called again.
     */
    @Bindable
    public MediaResourceEntity mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount because it registers no observables.
     */
    public ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            QMUIRoundButton cast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cast = cast;
    }

    public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

    @Nullable
    public View.OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public abstract void setViewModel(@Nullable MediaResourceEntity viewModel);

    @Nullable
    public MediaResourceEntity getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false supplies layout params without adding the row to it;
        // adding the row is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_video, null, false, component);
    }

    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Requires a view tree inflated from item_video; the layout id picks the binding that is
        // created.
        return (ItemVideoBinding) bind(component, view, R.layout.item_video);
    }
}
