/*
 * Typed binding for item_photo that exposes the cast QMUIRoundButton and two bindable variables, a
 * click listener and a MediaResourceEntity. The abstract setters are implemented by
 * ItemPhotoBindingImpl. It puts the listener on cast, loads the entity's path into an image view,
 * and writes the display name and size into two TextViews. Every static inflate and bind overload
 * resolves to R.layout.item_photo, with DataBindingUtil's default component when none is supplied.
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

public abstract class ItemPhotoBinding extends ViewDataBinding {

    @NonNull
    public final QMUIRoundButton cast;

    /**
     * Separate from mViewModel: in ItemPhotoBindingImpl, changing only the listener rebinds the
     * button without reloading the image.
     */
    @Bindable
    public View.OnClickListener mOnItemClickListener;

    @Bindable
    public MediaResourceEntity mViewModel;

    public ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               QMUIRoundButton cast) {
        super(_bindingComponent, _root, _localFieldCount);
        // cast comes from mapped slot 4 and is the only view this class exposes.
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
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, for the caller to place.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths meet here or in the next overload with the item_photo layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component
                );
    }

    @NonNull
    @Deprecated
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_photo, null, false, component
                );
    }

    public static ItemPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base result; the view must be an item_photo root.
        return (ItemPhotoBinding)bind(component, view, R.layout.item_photo);
    }
}
