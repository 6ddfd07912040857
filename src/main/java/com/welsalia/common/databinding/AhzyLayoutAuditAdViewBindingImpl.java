/*
 * Binds a four-view audit ad layout, in which the image gets the jump listener and the skip and
 * close views share the close listener. Setters store a listener, raise its dirty bit and request
 * a rebind. executeBindings later takes and clears the bits under the lock, then reattaches only
 * the listeners whose bit, or the full-refresh bit 0x4, is set. The constructor calls
 * invalidateAll, so the first pass attaches all three listeners.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 adImage (onClickJump), 2 adSkip (onClickClose), 3 adClose (onClickClose).
 */
public class AhzyLayoutAuditAdViewBindingImpl extends AhzyLayoutAuditAdViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public AhzyLayoutAuditAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of slots in the bindings array, indices 0 to 3; with sViewsWithIds
        // null, no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AhzyLayoutAuditAdViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.adClose.setTag(null);
        this.adImage.setTag(null);
        this.adSkip.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit alone, which matches both
                // masks in executeBindings, so every listener is reattached.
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
        // Ids 6 and 9 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // changes nothing and returns false.
        if (6 == variableId) {
            setOnClickClose((View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setOnClickJump((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickClose(@Nullable View.OnClickListener OnClickClose) {
        // The field is written before the bit is raised, so an executeBindings pass running
        // meanwhile either sees the new listener or leaves the bit set for the next pass.
        this.mOnClickClose = OnClickClose;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setOnClickJump(@Nullable View.OnClickListener OnClickJump) {
        this.mOnClickJump = OnClickJump;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setter called during the rest of
            // the pass schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickClose = mOnClickClose;
        View.OnClickListener onClickJump = mOnClickJump;

        // 0x5 = onClickClose 0x1 | full 0x4
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setDebouncedListener(this.adClose, onClickClose, null);
            BindingAdapters.setDebouncedListener(this.adSkip, onClickClose, null);
        }
        // 0x6 = onClickJump 0x2 | full 0x4
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: calling only setOnClickJump since the last pass leaves bits 0x2. 0x2 & 0x5
            // is 0, so close and skip keep their listeners, while 0x2 & 0x6 is 2, so only the
            // image is rebound.
            BindingAdapters.setDebouncedListener(this.adImage, onClickJump, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickClose
        flag 1 (0x2L): onClickJump
        flag 2 (0x4L): null
    flag mapping end*/
}
