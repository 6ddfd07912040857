/*
 * Fills a video row from a MediaResourceEntity: a thumbnail from its path, the name, the formatted
 * size and the duration, and puts the item click listener on the cast button. The listener and the
 * entity each own a dirty bit, and 0x4 stands for a full refresh. executeBindings reads and clears
 * the bits under the lock and touches only the matching group. Because no observable slots exist,
 * the views change only when a setter is called or everything is invalidated.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bririvik.touping.BR;
import com.bririvik.touping.data.adapter.MainAdapterKt;
import com.bririvik.touping.data.db.entity.MediaResourceEntity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 first-frame thumbnail, 2 name, 3 size, 4 cast button (onItemClickListener),
 * 5 duration.
 */
public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;

    public ItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all found through layout tags; cast is slot 4 and is handed to the field in
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[4]
            );
        this.cast.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so the first pass binds the listener and every
                // entity field.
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
        // Returns false for ids other than onItemClickListener and viewModel; null values are
        // accepted.
        boolean variableSet = true;
        if (BR.onItemClickListener == variableId) {
            setOnItemClickListener((View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MediaResourceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x1 refreshes only the cast listener; the views derived from the entity are left
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onItemClickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MediaResourceEntity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 redraws thumbnail, name, size and duration but does not rebind the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is ever registered for this binding to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock keeps a setter that runs during this pass from losing
        // its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onItemClickListener = mOnItemClickListener;
        MediaResourceEntity viewModel = mViewModel;
        String viewModelPath = null;
        String viewModelDisplayName = null;
        // Size and duration stay 0 when no entity is set, and those zeros are still handed to
        // bindFileSize and bindDuration.
        long viewModelSize = 0;
        long viewModelDuration = 0;

        // 0x6 = viewModel 0x2 | full 0x4
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.path
                    viewModelPath = viewModel.getPath();
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
        }
        // 0x5 = onItemClickListener 0x1 | full 0x4
        if ((dirtyFlags & 0x5L) != 0) {
            // When no listener has been set, null is passed on to the adapter as it is.
            BindingAdapters.setDebouncedListener(this.cast, onItemClickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // bindVideoOnceImage takes a non-null path; with no entity the thumbnail is left as is
            if (viewModelPath != null) {
                // Runs on every entity refresh that has a path, even when the path equals the
                // previous one.
                MainAdapterKt.bindVideoOnceImage(this.mboundView1, viewModelPath);
            }
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDisplayName);
            MainAdapterKt.bindFileSize(this.mboundView3, viewModelSize);
            MainAdapterKt.bindDuration(this.mboundView5, viewModelDuration);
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
