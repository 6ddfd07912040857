/*
 * Declares the typed binding for the fragment_photo_preview layout, holding the view-model
 * variable and providing factories that inflate or attach that layout. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_photo_preview. The subclass's
 * setViewModel schedules the image load and the cast-button wiring.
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
import com.bririvik.touping.module.main.home.photo.preview.PhotoPreviewViewModel;

/**
 * Photo preview: the picture at viewModel.path and a cast button.
 */
public abstract class FragmentPhotoPreviewBinding extends ViewDataBinding {

    /**
     * Set it through setViewModel. A direct assignment leaves the image and the button bound to
     * the previous model.
     */
    @Bindable
    public PhotoPreviewViewModel mViewModel;

    /**
     * The subclass passes 0 local fields because path is read through a plain getter, not
     * observed.
     */
    public FragmentPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PhotoPreviewViewModel viewModel);

    @Nullable
    public PhotoPreviewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated root is added to root. A null root gives no parent
     * layout params.
     */
    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_preview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_preview, null, false, component);
    }

    /**
     * Wraps an existing fragment_photo_preview view without inflating.
     */
    public static FragmentPhotoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhotoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPhotoPreviewBinding) bind(component, view, R.layout.fragment_photo_preview);
    }
}
