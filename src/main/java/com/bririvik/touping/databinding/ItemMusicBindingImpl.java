/*
 * Concrete binding for item_music that fills a row from a MediaResourceEntity and a click
 * listener. Each setter sets its own dirty bit: 0x1 for the listener and 0x2 for the entity.
 * invalidateAll sets 0x4. executeBindings clears the bits under the lock and tests two masks: 0x5
 * rebinds the listener on cast, and 0x6 reads the name, size and duration and writes them to the
 * three TextViews. Keeping the two variables on separate bits lets a change to one skip the work
 * of the other.
 */
package com.bririvik.touping.databinding;

import ui.binding.BindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.bririvik.touping.BR;

public class ItemMusicBindingImpl extends ItemMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views: slot 0 is the root LinearLayout, slots 1 to 3 are the
        // TextViews and slot 4 is the cast button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            );
        this.cast.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which lies in both masks 0x5 and 0x6, so the first pass binds
        // the listener and all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x4, which alone covers every update
                // branch.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false; a value of the wrong type for either variable throws
        // ClassCastException in its cast.
        if (BR.onItemClickListener == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bririvik.touping.data.db.entity.MediaResourceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x1 drives only the listener branch (mask 0x5), so swapping listeners does not
            // re-read the entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.bririvik.touping.data.db.entity.MediaResourceEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 drives only the text branch (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset in one locked step, so bits set by a setter during this
            // pass remain for the next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        // These defaults (0 and null) are what the adapters receive when the entity is null.
        long viewModelDuration = 0;
        java.lang.String viewModelDisplayName = null;
        long viewModelSize = 0;
        com.bririvik.touping.data.db.entity.MediaResourceEntity viewModel = mViewModel;

        // Getters are read only when the entity or full invalidation bit is set. For example, with
        // dirty 0x1 (only the listener changed), 0x1 & 0x6 = 0, so this block and the text writes
        // are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
        }
        // Runs for the listener bit or for invalidation; for example, dirty 0x2 gives 0x2 & 0x5 =
        // 0 and leaves the button alone.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener is still passed on to the adapter rather than skipped.
            BindingAdapters.setDebouncedListener(this.cast, onItemClickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDisplayName);
            // Size and duration go through the MainAdapterKt functions as longs; a null entity
            // makes both 0.
            com.bririvik.touping.data.adapter.MainAdapterKt.bindFileSize(this.mboundView2, viewModelSize);
            com.bririvik.touping.data.adapter.MainAdapterKt.bindDuration2(this.mboundView3, viewModelDuration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
