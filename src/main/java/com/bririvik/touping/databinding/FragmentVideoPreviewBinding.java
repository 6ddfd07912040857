/*
 * Declares the typed binding for the fragment_video_preview layout, exposing the player view as a
 * public field and holding the view-model variable. All factories go through
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_video_preview. The subclass
 * locates the player by its id and binds only the cast button itself.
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
import com.bririvik.touping.module.main.home.video.preview.VideoPreviewViewModel;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Video preview: the player view that VideoPreviewFragment drives, and a cast button.
 */
public abstract class FragmentVideoPreviewBinding extends ViewDataBinding {

    /**
     * No binding expression touches this view. The binding only finds it and hands it over, so all
     * player setup belongs to the caller.
     */
    @NonNull
    public final PlayerView videoPlayer;

    /**
     * Assign through setViewModel. A direct write leaves the cast button bound to the earlier
     * model.
     */
    @Bindable
    public VideoPreviewViewModel mViewModel;

    /**
     * The subclass passes 0 observed fields and the player taken from binding slot 2.
     */
    public FragmentVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }

    public abstract void setViewModel(@Nullable VideoPreviewViewModel viewModel);

    @Nullable
    public VideoPreviewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_preview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_preview, null, false, component);
    }

    /**
     * Wraps an existing fragment_video_preview view instead of inflating a new one.
     */
    public static FragmentVideoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentVideoPreviewBinding) bind(component, view, R.layout.fragment_video_preview);
    }
}
