/*
 * Binds the account-setting page's two rows to one click path. Each row gets its own ClickCallback
 * with source id 1 or 2, attached once on the full pass. A tap lands in _internalCallbackOnClick,
 * which reads mPage at that moment, sets the page's logout mode for the row and shows the page's
 * confirm dialog with the tapped view. setPage and setViewModel only store their values. Bindings
 * therefore rerun only through invalidateAll.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.bririvik.touping.BR;
import com.bririvik.touping.module.mine.accountsetting.AccountSettingFragment;
import com.bririvik.touping.module.mine.accountsetting.AccountSettingViewModel;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 log-out row, 2 delete-account row. Both rows open the page's confirm dialog; the
 * delete row first switches the page to logoutMode.
 */
public class FragmentAccountSettingBindingImpl extends FragmentAccountSettingBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 and mCallback2 are final and never change. Binding them once in the full pass is
     * enough.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentAccountSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAccountSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no LiveData or observable is registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        mCallback2 = new ClickCallback(this, 2);
        // Sets the full bit 0x4 so the first executeBindings attaches both row listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, since setPage and setViewModel set
                // none.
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
        // Returns false for unknown ids and leaves both fields unchanged.
        if (BR.page == variableId) {
            setPage((AccountSettingFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AccountSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The page is only read by the click callbacks, so setting it needs no rebind.
     */
    @Override
    public void setPage(@Nullable AccountSettingFragment Page) {
        this.mPage = Page;
    }

    /**
     * No expression reads the view model.
     */
    @Override
    public void setViewModel(@Nullable AccountSettingViewModel ViewModel) {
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
            // The flags are cleared under the lock, so a later invalidateAll queues a fresh full
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full bit reattaches the listeners, and it comes only from invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView1, mCallback1, null);
            BindingAdapters.setDebouncedListener(this.mboundView2, mCallback2, null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The page is read at tap time, so a tap before setPage is ignored.
        AccountSettingFragment page = mPage;
        if (page == null) {
            return;
        }
        // Each row sets the mode on every tap, so a value left by the other row is never used.
        switch(sourceId) {
            case 1: {
                // 退出登录
                page.setLogoutMode(false);
                // Passes the tapped row view on to the page's confirm dialog.
                page.showConfirmDialog(callbackArg_0);
                break;
            }
            case 2: {
                // 注销账号
                page.setLogoutMode(true);
                // Runs after setLogoutMode(true), so the dialog sees the mode for this row.
                page.showConfirmDialog(callbackArg_0);
                break;
            }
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
