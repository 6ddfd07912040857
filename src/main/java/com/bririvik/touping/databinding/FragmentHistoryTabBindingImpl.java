/*
 * Binding for the history tab layout with nothing to compute. The constructor maps three views,
 * passes the tab strip and pager up, and clears the root's tag. The setters only store their
 * values, so the dirty bits mapped to page and viewModel are never set, and each pass just clears
 * mDirtyFlags. The only pending work is the first pass queued by invalidateAll.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bririvik.touping.BR;
import com.bririvik.touping.R;
import com.bririvik.touping.module.main.history.HistoryTabFragment;
import com.bririvik.touping.module.main.history.HistoryTabViewModel;
import com.welsalia.base.widget.itab.IQMUITabSegment;

/**
 * Views: 0 root; by id: tabLayout 1, viewPager 2. The page wires the tabs to the pager itself, so no
 * expression runs here.
 */
public class FragmentHistoryTabBindingImpl extends FragmentHistoryTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found without an id. Slots 1 and 2 come from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHistoryTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHistoryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IQMUITabSegment) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues one pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Nothing reads it, but it keeps hasPendingBindings
                // true until the pass runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the field starts at
            // all ones and invalidateAll then sets 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for the page and viewModel ids and false for any other. The value is cast,
        // so a wrong type throws.
        if (BR.page == variableId) {
            setPage((HistoryTabFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HistoryTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No expression reads the page.
     */
    @Override
    public void setPage(@Nullable HistoryTabFragment Page) {
        this.mPage = Page;
    }

    /**
     * No expression reads the view model.
     */
    @Override
    public void setViewModel(@Nullable HistoryTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
