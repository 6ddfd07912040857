/*
 * Binds the device picker dialog to its three variables. Each setter sets its own dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and touches
 * only the views that depend on them: the close button's listener, the device rows rebuilt by
 * bindDialogDeviceList, and the empty hint shown or hidden. Nothing observable is registered, so
 * only setters and invalidateAll cause updates.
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

import com.bririvik.touping.BR;
import com.bririvik.touping.data.adapter.MainAdapterKt;
import com.bririvik.touping.module.main.device.DeviceViewModel;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import java.util.List;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 device rows (item_dailog_cast, through bindDialogDeviceList), 2 close, 3 hint
 * shown while the list is empty.
 */
public class DialogVideoCastBindingImpl extends DialogVideoCastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public DialogVideoCastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views at indices 0 to 3; none need ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogVideoCastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full bit. Every branch of executeBindings tests for it, so the next
                // pass refreshes all views.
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
        // Unknown ids return false.
        boolean variableSet = true;
        if (BR.onClickClose == variableId) {
            setOnClickClose((View.OnClickListener) variable);
        }
        else if (BR.onDeviceClickListener == variableId) {
            setOnDeviceClickListener((DeviceViewModel.DeviceClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((List<DeviceInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickClose(@Nullable View.OnClickListener OnClickClose) {
        // A new close listener rebinds only the close button (mask 0x9).
        this.mOnClickClose = OnClickClose;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickClose);
        super.requestRebind();
    }

    @Override
    public void setOnDeviceClickListener(@Nullable DeviceViewModel.DeviceClickListener OnDeviceClickListener) {
        // 0x2 alone triggers only the device row rebuild (mask 0xE).
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onDeviceClickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable List<DeviceInfo> ViewModel) {
        // Example: setViewModel(emptyList()) sets 0x4, so the next pass matches 0xC and 0xE but
        // not 0x9. It marks the list empty, rebuilds the rows with none, shows the hint, and
        // leaves the close listener alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setter running during the
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickClose = mOnClickClose;
        DeviceViewModel.DeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        List<DeviceInfo> viewModel = mViewModel;
        boolean viewModelEmpty = false;

        // 0xC = viewModel 0x4 | full 0x8
        if ((dirtyFlags & 0xCL) != 0) {
                // read viewModel.isEmpty(); a null list counts as empty
                viewModelEmpty = viewModel == null || viewModel.isEmpty();
        }
        // 0x9 = onClickClose 0x1 | full 0x8
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView2, onClickClose, null);
        }
        // 0xE = onDeviceClickListener 0x2 | viewModel 0x4 | full 0x8
        if ((dirtyFlags & 0xEL) != 0) {
            // The rows depend on both the list and the listener, so a change to either rebuilds
            // them.
            MainAdapterKt.bindDialogDeviceList(this.mboundView1, viewModel, onDeviceClickListener);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // viewModelEmpty is computed only when 0xC is set, and this call uses the same mask,
            // so it never acts on the default false.
            BindingAdapters.bindShowHideAnimated(this.mboundView3, viewModelEmpty, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickClose
        flag 1 (0x2L): onDeviceClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
