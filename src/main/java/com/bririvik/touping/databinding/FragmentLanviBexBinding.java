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
import com.bririvik.touping.module.main.home.music.preview.LanviBexViewModel;

/**
 * Music preview (layout fragment_music_preview): name, play/pause, position and a seek bar.
 */
public abstract class FragmentLanviBexBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar seekBar;

    @Bindable
    public LanviBexViewModel mViewModel;

    public FragmentLanviBexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable LanviBexViewModel viewModel);

    @Nullable
    public LanviBexViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLanviBexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLanviBexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLanviBexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_preview, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentLanviBexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_preview, null, false, component);
    }

    public static FragmentLanviBexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLanviBexBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLanviBexBinding) bind(component, view, R.layout.fragment_music_preview);
    }
}
