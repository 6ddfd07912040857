/*
 * Binds the main layout to its MainActivity. The only expression is a click listener on the
 * connect text that calls page.onClickGotoConnect. Setters and invalidateAll set dirty bits and
 * request a rebind, and executeBindings takes and clears the bits under the lock. One
 * OnClickListenerImpl is created lazily and reused, retargeted at each new page.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.BR;
import com.bririvik.touping.module.main.MainActivity;
import com.bririvik.touping.module.main.MainViewModel;
import com.welsalia.base.widget.tab.StableFragmentTabHost;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private OnClickListenerImpl mPageOnClickGotoConnect;
    // 0x1 page, 0x2 viewModel, 0x4 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the root, the connect text, and the tab host at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing observable is tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (StableFragmentTabHost) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tabhost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.page == variableId) {
            setPage((MainActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable MainActivity page) {
        this.mPage = page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity page = mPage;
        OnClickListenerImpl pageOnClickGotoConnect = null;
        // 0x5 = page 0x1 | all 0x4. A null page leaves the listener null, so the click listener is
        // removed.
        if ((dirtyFlags & 0x5L) != 0 && page != null) {
            // The listener object is created once and reused; setValue points it at the current
            // page.
            pageOnClickGotoConnect = (mPageOnClickGotoConnect == null
                    ? (mPageOnClickGotoConnect = new OnClickListenerImpl()) : mPageOnClickGotoConnect).setValue(page);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs whenever page or the full bit changed, even with a null page, so clearing the
            // page also clears the old listener.
            this.mboundView1.setOnClickListener(pageOnClickGotoConnect);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MainActivity value;

        /**
         * Returns null for a null page, so callers get no listener rather than one without a
         * target.
         */
        public OnClickListenerImpl setValue(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the page last given to setValue, passing the clicked view.
            this.value.onClickGotoConnect(arg0);
        }
    }
}
