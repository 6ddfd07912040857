/*
 * Wires two click listeners into the dialog_welcome_vip_back layout. The root is a LinearLayout,
 * view 1 takes the back listener and view 2 takes the go-to-VIP listener. Each setter stores its
 * listener, ORs in its bit, notifies the property and requests a rebind. executeBindings then
 * reattaches only the listener whose bit, or the full bit, is set. Nothing is observed, so rebinds
 * come only from the setters or invalidateAll.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bririvik.touping.BR;

public class DialogWelcomeVipBackBindingImpl extends DialogWelcomeVipBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Starts all-ones until the constructor's invalidateAll sets it to 0x4. The bits are 0x1 for
     * the back listener, 0x2 for go-to-VIP and 0x4 for a full pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogWelcomeVipBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogWelcomeVipBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which alone satisfies both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call until the next executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than the two listeners, and leaves both fields untouched.
        if (BR.onClickBack == variableId) {
            setOnClickBack((View.OnClickListener) variable);
        } else if (BR.onClickGotoVip == variableId) {
            setOnClickGotoVip((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnClickBack(@Nullable View.OnClickListener onClickBack) {
        this.mOnClickBack = onClickBack;
        synchronized (this) {
            // Bit 0x1 reattaches only view 1's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickBack);
        super.requestRebind();
    }

    @Override
    public void setOnClickGotoVip(@Nullable View.OnClickListener onClickGotoVip) {
        this.mOnClickGotoVip = onClickGotoVip;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickGotoVip);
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
            // The flags are zeroed under the lock, so a setter running during this pass flags the
            // next pass instead.
            mDirtyFlags = 0;
        }
        // Mask 0x5 is back 0x1 together with full 0x4. A null listener is passed through and
        // replaces the old one.
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses plain setOnClickListener rather than the BindingAdapters helper used by the
            // other dialogs.
            this.mboundView1.setOnClickListener(mOnClickBack);
        }
        // Mask 0x6 is go-to-VIP 0x2 together with full 0x4, applied to view 2.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(mOnClickGotoVip);
        }
    }
}
