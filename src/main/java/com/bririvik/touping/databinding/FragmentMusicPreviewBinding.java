/*
 * Declares the typed binding for the fragment_music_preview layout, exposing the seek bar directly
 * and holding the view-model variable. The static factories all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_music_preview. The subclass
 * implements setViewModel to schedule a rebind of the texts, the button label and the seek bar.
 */
package com.bririvik.touping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.R;
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewViewModel;

/**
 * Music preview (layout fragment_music_preview): name, play/pause, position and a seek bar.
 */
public abstract class FragmentMusicPreviewBinding extends ViewDataBinding {

    /**
     * Exposed so callers can reach the seek bar directly. The subclass writes its max and progress
     * on every relevant rebind, so values set here by hand are overwritten at the next pass.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * Change it only through setViewModel. A direct write sets no dirty bit, so the views keep
     * showing the old model.
     */
    @Bindable
    public MusicPreviewViewModel mViewModel;

    /**
     * The subclass passes 2 local fields, one each for the isPlaying and progress LiveData it
     * observes, plus the seek bar taken from binding slot 5.
     */
    public FragmentMusicPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable MusicPreviewViewModel viewModel);

    @Nullable
    public MusicPreviewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_preview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_preview, null, false, component);
    }

    /**
     * Wraps an already inflated fragment_music_preview view instead of inflating.
     */
    public static FragmentMusicPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMusicPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMusicPreviewBinding) bind(component, view, R.layout.fragment_music_preview);
    }
}
