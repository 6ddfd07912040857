/*
 * Copies the title, the message and both button texts out of the ParamsConfig into four TextViews,
 * and sends taps on the two buttons back into that config. The buttons get fixed ClickCallback
 * objects carrying source ids 1 and 2. Each tap ends in _internalCallbackOnClick, which reads
 * mViewModel at that moment. Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll;
 * executeBindings takes and clears both under the object's lock. The texts refresh only when a
 * config is set again, since no field inside it is observed.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import com.welsalia.common.module.dialog.ParamsConfig;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 title, 2 message, 3 cancel (text viewModel.cancer, tap = viewModel.clear()),
 * 4 confirm (text viewModel.confirm, tap = viewModel.reset()).
 */
public class AhzyDialogCommonConfirmBindingImpl extends AhzyDialogCommonConfirmBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public AhzyDialogCommonConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 bound views, indices 0 to 4 as in the class comment; none of them is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AhzyDialogCommonConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Must run after the callbacks exist, because the full pass it schedules installs them on
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It matches the 0x3 text masks as well as the 0x2
                // listener mask, so one pass sets both the texts and the listeners.
                mDirtyFlags = 0x2L;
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
        // Only id 16 is accepted, the same id that setViewModel notifies; any other id returns
        // false.
        if (16 == variableId) {
            setViewModel((ParamsConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ParamsConfig ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, so setting a new config rewrites the texts but leaves the
            // listeners in place. The listeners still work because they read mViewModel when
            // tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, a change inside a ParamsConfig never triggers a rebind;
        // setViewModel has to be called again to show new texts.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParamsConfig viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelMessage = null;
        String viewModelCancer = null;
        String viewModelConfirm = null;

        // 0x3 = viewModel 0x1 | full 0x2
        if ((dirtyFlags & 0x3L) != 0) {
                // A null config leaves all four strings null, so the four TextViews are given null
                // text rather than keeping the old strings.
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelMessage = viewModel.getMessage();
                    viewModelCancer = viewModel.getCancer();
                    viewModelConfirm = viewModel.getConfirm();
                }
        }
        // Example: after setViewModel alone the flags are 0x1. 0x1 & 0x3 is nonzero, so the texts
        // update, while 0x1 & 0x2 is 0, so the listeners below are not set again.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMessage);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCancer);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelConfirm);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners are installed only on a full pass. They do not depend on the config,
            // which is looked up at click time.
            BindingAdapters.setDebouncedListener(this.mboundView3, mCallback1, null);
            BindingAdapters.setDebouncedListener(this.mboundView4, mCallback2, null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The field is read at tap time, not at bind time, so a tap acts on whichever config is
        // set now.
        ParamsConfig viewModel = mViewModel;
        // With no config the tap is dropped: neither clear() nor reset() runs.
        if (viewModel == null) {
            return;
        }
        // Any id other than 1 or 2 falls through the switch with no action.
        switch(sourceId) {
            case 1: {
                // cancel
                viewModel.clear();
                break;
            }
            case 2: {
                // confirm
                viewModel.reset();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
