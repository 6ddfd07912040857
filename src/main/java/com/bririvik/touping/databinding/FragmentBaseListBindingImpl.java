/*
 * Concrete binding for the base list layout. The constructor collects seven views by slot, hands
 * five to the parent and keeps the root and the title-bar container. Setting isSupportToolbar ORs
 * bit 0x1 into mDirtyFlags and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * swaps the flags out under the lock and, if either bit is set, shows or hides the title-bar
 * container through bindShowHideAnimated. No observable fields exist, so onFieldChange never marks
 * anything dirty.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririvik.touping.BR;
import com.bririvik.touping.R;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 title bar (shown iff isSupportToolbar); by id: back 2, title 3,
 * appPageStateContainer 4, swipeRefreshLayout 5, recyclerView 6.
 */
public class FragmentBaseListBindingImpl extends FragmentBaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array. Slots 0 and 1 have no id here and
        // are located through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.appPageStateContainer, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public FragmentBaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total slot count, 0 through 6, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentBaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the title bar reflects the initial null flag, which unboxes to
        // false and hides it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits are replaced by the full-rebind bit
                // 0x2, which the 0x3 mask in executeBindings covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting all-ones value, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value of the wrong type for this id throws ClassCastException
        // at the cast.
        if (BR.isSupportToolbar == variableId) {
            setIsSupportToolbar((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSupportToolbar(@Nullable Boolean IsSupportToolbar) {
        this.mIsSupportToolbar = IsSupportToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself are notified before the view update is scheduled.
        notifyPropertyChanged(BR.isSupportToolbar);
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
            // The flags are copied and cleared under the lock, so a setter that runs mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSupportToolbar = mIsSupportToolbar;
        boolean isSupportToolbarUnbox = false;

        // 0x3 = isSupportToolbar 0x1 | full 0x2
        if ((dirtyFlags & 0x3L) != 0) {
                // a null flag hides the title bar
                isSupportToolbarUnbox = safeUnbox(isSupportToolbar);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setIsSupportToolbar(true), dirtyFlags is 0x1. 0x1 & 0x3 is nonzero
            // and the unboxed value is true, so the container is shown. The three trailing
            // arguments are passed as null.
            BindingAdapters.bindShowHideAnimated(this.mboundView1, isSupportToolbarUnbox, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSupportToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
