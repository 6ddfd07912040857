/*
 * Binds the music preview layout to MusicPreviewViewModel. The name and duration come from plain
 * getters, while isPlaying and progress are LiveData whose changes reach onFieldChange and re-run
 * only their part of executeBindings. Four dirty bits coordinate this: setViewModel sets 0x4, the
 * two LiveData set 0x1 and 0x2, and invalidateAll sets 0x8, which alone also installs the click
 * handlers. Both buttons route through ClickCallback objects into _internalCallbackOnClick, which
 * reads the current view model at click time, so the callbacks never need rebinding when the model
 * changes.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import com.bririvik.touping.BR;
import com.bririvik.touping.data.adapter.MainAdapterKt;
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import ui.binding.BindingAdapters;

/**
 * Views (layout fragment_music_preview): 0 root, 1 name, 2 position (viewModel.progress), 3 duration,
 * 4 play/pause (toggles viewModel.isPlaying), 5 seekBar (max = duration, progress =
 * viewModel.progress), 6 cast button (viewModel.onClickCast).
 */
public class FragmentMusicPreviewBindingImpl extends FragmentMusicPreviewBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final QMUIRoundButton mboundView4;
    @NonNull
    private final QMUIRoundButton mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentMusicPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots, one per bound view position. The seek bar's slot 5 is
        // handed to the superclass constructor and becomes a public field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMusicPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (SeekBar) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (QMUIRoundButton) bindings[4];
        this.mboundView4.setTag(null);
        // The seek bar was already stored by the superclass, so only its tag is cleared here.
        this.seekBar.setTag(null);
        this.mboundView6 = (QMUIRoundButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Must come after the callbacks exist, because the full pass with bit 0x8 installs them on
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Every mask in executeBindings includes it, so this
                // refreshes every view and the click handlers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MusicPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MusicPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 reruns all three groups, because each mask (0xC, 0xD, 0xE) contains it. This
            // also moves the LiveData observers onto the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // both observed fields are LiveData, which report fieldId 0
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isPlaying, 1 for
        // progress. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear, under the lock. A LiveData change that arrives mid-pass then sets
            // new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MusicPreviewViewModel viewModel = mViewModel;
        String viewModelDisplayName = null;
        Long viewModelDuration = null;
        boolean viewModelIsPlayingGetValue = false;
        // These are the values used when the model or its LiveData is absent: a null name, a null
        // duration (unboxed to 0), not playing, and position 0.
        int viewModelProgressGetValue = 0;

        // 0xC = viewModel 0x4 | full 0x8
        if ((dirtyFlags & 0xCL) != 0) {
                // Name and duration are read only on a model change or a full pass. They are not
                // observed, so a later change inside the same model shows only after setViewModel
                // or invalidateAll.
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
        }
        // 0xD = isPlaying 0x1 | viewModel 0x4 | full 0x8
        if ((dirtyFlags & 0xDL) != 0) {
                MutableLiveData<Boolean> viewModelIsPlaying = null;
                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                // Registration runs even with null. It moves the observer from any previous
                // model's LiveData to this one, or drops it when there is none.
                updateLiveDataRegistration(0, viewModelIsPlaying);
                if (viewModelIsPlaying != null) {
                    // safeUnbox turns a null value into false, so an unset isPlaying displays as
                    // not playing.
                    viewModelIsPlayingGetValue = safeUnbox(viewModelIsPlaying.getValue());
                }
        }
        // 0xE = progress 0x2 | viewModel 0x4 | full 0x8
        if ((dirtyFlags & 0xEL) != 0) {
                MutableLiveData<Integer> viewModelProgress = null;
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // Slot 1 tracks progress the same way slot 0 tracks isPlaying.
                updateLiveDataRegistration(1, viewModelProgress);
                if (viewModelProgress != null) {
                    // A null progress value unboxes to 0.
                    viewModelProgressGetValue = safeUnbox(viewModelProgress.getValue());
                }
        }
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelDisplayName);
            MainAdapterKt.bindDuration(this.mboundView3, viewModelDuration);
            // The duration is narrowed from long to int for setMax, and a null duration gives a
            // max of 0. Progress is formatted by the same bindDuration, so both share one unit.
            // Example: a duration of 185000 gives a max of 185000.
            this.seekBar.setMax((int) safeUnbox(viewModelDuration));
        }
        if ((dirtyFlags & 0xDL) != 0) {
            // The play/pause label follows isPlaying: the first string while playing, the second
            // otherwise.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelIsPlayingGetValue ? "暂停" : "播放");
        }
        if ((dirtyFlags & 0xEL) != 0) {
            // The position text and the seek bar move together from one progress value. Example: a
            // progress change sets 0x2. 0x2 & 0xE is nonzero, but 0x2 & 0xC and 0x2 & 0xD are
            // zero, so only this block and the progress read run.
            MainAdapterKt.bindDuration(this.mboundView2, (long) viewModelProgressGetValue);
            this.seekBar.setProgress(viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full pass installs the handlers, since the callbacks never change.
            BindingAdapters.setDebouncedListener(this.mboundView4, mCallback1, null);
            BindingAdapters.setDebouncedListener(this.mboundView6, mCallback2, null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The model is read at click time. With no model set, clicks do nothing.
        MusicPreviewViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // play/pause: the fragment observes isPlaying and drives the player
                MutableLiveData<Boolean> isPlaying = viewModel.isPlaying();
                // A null value counts as false, so the first tap sets it to true. setValue must
                // run on the main thread, which holds for click handling.
                isPlaying.setValue(!safeUnbox(isPlaying.getValue()));
                break;
            }
            case 2: {
                // The clicked view is passed through to the model.
                viewModel.onClickCast(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPlaying
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
