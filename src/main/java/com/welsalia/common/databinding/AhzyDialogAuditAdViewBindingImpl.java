/*
 * Keeps one dirty bit per bindable value plus one bit for a full refresh, and pushes only the
 * changed values into the views. Each setter stores its value, ORs in its bit, notifies observers
 * of the property and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and applies the listeners and the picture load through BindingAdapters. The
 * constructor maps the three views, clears their tags and calls invalidateAll, so the first pass
 * writes every value, including null ones.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 ad picture (loaded from url; tap = onClickJump), 2 close (onClickClose).
 */
public class AhzyDialogAuditAdViewBindingImpl extends AhzyDialogAuditAdViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    public AhzyDialogAuditAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of bound views, indices 0 to 2 as listed in the class comment; no
        // included layouts and no id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AhzyDialogAuditAdViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag was only needed to find the view while mapping, so it is cleared and left free
        // for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies all three values even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and each mask checked in executeBindings (0xA, 0xC,
                // 0x9) includes it, so every view is rewritten. Plain assignment drops any single
                // bits, which the full bit covers anyway.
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
        // The ids 6, 9 and 15 are the same ones each setter passes to notifyPropertyChanged. Any
        // other id returns false, which tells the caller the variable is not part of this layout.
        if (6 == variableId) {
            setOnClickClose((View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setOnClickJump((View.OnClickListener) variable);
        }
        else if (15 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickClose(@Nullable View.OnClickListener OnClickClose) {
        this.mOnClickClose = OnClickClose;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a set cannot be lost between that read and that clear.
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
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is watched and there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter called while the
            // views below are being updated sets a fresh bit, which the next pass picks up.
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickClose = mOnClickClose;
        View.OnClickListener onClickJump = mOnClickJump;
        String url = mUrl;

        // 0xA = onClickJump 0x2 | full 0x8
        if ((dirtyFlags & 0xAL) != 0) {
            // Example: after setOnClickJump alone, dirtyFlags is 0x2. 0x2 & 0xA is nonzero, so
            // only this block runs; 0x2 & 0xC and 0x2 & 0x9 are both 0, so the picture and the
            // close listener are left untouched.
            BindingAdapters.setDebouncedListener(this.mboundView1, onClickJump, null);
        }
        // 0xC = url 0x4 | full 0x8
        if ((dirtyFlags & 0xCL) != 0) {
            // View 1 carries both the jump listener and the picture. The picture is reloaded only
            // when url changes or on a full pass, and a null url is passed through as is.
            BindingAdapters.loadFilePathOrUriToImage(this.mboundView1, url);
        }
        // 0x9 = onClickClose 0x1 | full 0x8
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView2, onClickClose, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickClose
        flag 1 (0x2L): onClickJump
        flag 2 (0x4L): url
        flag 3 (0x8L): null
    flag mapping end*/
}
