/*
 * Wires the mirror-close layout to its page: when a page is set, a reused click listener is
 * pointed at it and handed to a debounce adapter on the button, so a tap calls the page's
 * onBackPressed. State flows through mDirtyFlags. Setters and invalidateAll set bits under the
 * object's lock, requestRebind schedules executeBindings, and executeBindings copies and clears
 * the bits before applying only the affected bindings.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.BR;
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseFragment;
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 button that leaves the page (page.onBackPressed()).
 */
public class FragmentMirrorCloseBindingImpl extends FragmentMirrorCloseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final QMUIRoundButton mboundView1;
    // listeners
    private OnClickListenerImpl mPageOnBackPressedAndroidViewViewOnClickListener;

    public FragmentMirrorCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a two-slot array indexed by view position (0 root,
        // 1 button). This layout has no included layouts and no views located only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMirrorCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Tags on bound views are cleared after mapping. setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (QMUIRoundButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full executeBindings pass even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. executeBindings tests it in the same mask as a page
                // change, so the listener is rebuilt or cleared.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means some change has not yet
            // been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for unknown ids, so callers of the generic setVariable can tell the
        // variable does not belong to this layout.
        if (BR.page == variableId) {
            setPage((MirrorCloseFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MirrorCloseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable MirrorCloseFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x1 marks the page as changed. Setting it under the lock keeps it from being
            // lost while executeBindings is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    /**
     * No expression reads the view model.
     */
    @Override
    public void setViewModel(@Nullable MirrorCloseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen in one locked step. A change that arrives during binding
            // then sets fresh bits and triggers another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MirrorCloseFragment page = mPage;
        OnClickListenerImpl pageOnBackPressedAndroidViewViewOnClickListener = null;

        // 0x5 = page 0x1 | full 0x4
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null page, the listener variable stays null and the adapter below
                // receives null instead of a listener. The cached listener object is reused across
                // pages: setValue repoints it and returns it.
                if (page != null) {
                    if (mPageOnBackPressedAndroidViewViewOnClickListener == null) {
                        mPageOnBackPressedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    pageOnBackPressedAndroidViewViewOnClickListener = mPageOnBackPressedAndroidViewViewOnClickListener.setValue(page);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on the same mask as the block above. Example: setPage(p) sets 0x1, and 0x1 &
            // 0x5 is nonzero, so the button gets the listener bound to p. A later setViewModel
            // sets no bit, so nothing here runs.
            BindingAdapters.setDebouncedListener(this.mboundView1, pageOnBackPressedAndroidViewViewOnClickListener, null);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The page that clicks are forwarded to. It is replaced in place on every rebind that has
         * a non-null page.
         */
        private MirrorCloseFragment value;
        public OnClickListenerImpl setValue(MirrorCloseFragment value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to the
            // adapter as no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
