/*
 * Concrete binding for the device page. It watches three LiveData values on the view model and
 * redraws only the parts whose inputs changed. Setters and LiveData callbacks each OR one bit into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, re-reads each
 * affected LiveData, re-registers it in its local slot, and then updates the hint and the two
 * lists. Every mask contains the view-model bit 0x20 and the full bit 0x40, so replacing the view
 * model or invalidating redraws all three parts, while bit 0x10, mapped to page, is never set.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.bririvik.touping.BR;
import com.bririvik.touping.module.main.device.DeviceFragment;
import com.bririvik.touping.module.main.device.DeviceViewModel;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import java.util.List;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 "no network" hint (shown iff !viewModel.isConnected), 2 history devices
 * (viewModel.connectedDevices), 3 discovered devices (viewModel.discoveredDevices). Both lists go
 * through DeviceViewModel.bindDeviceList with onDeviceClickListener.
 */
public class FragmentDeviceBindingImpl extends FragmentDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    public FragmentDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, 0 through 3. None has an id, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per LiveData registered in executeBindings under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough: it is in every mask in executeBindings, so all three parts
                // are redrawn.
                mDirtyFlags = 0x40L;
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
        if (BR.onDeviceClickListener == variableId) {
            setOnDeviceClickListener((DeviceViewModel.DeviceClickListener) variable);
        }
        else if (BR.page == variableId) {
            setPage((DeviceFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnDeviceClickListener(@Nullable DeviceViewModel.DeviceClickListener OnDeviceClickListener) {
        this.mOnDeviceClickListener = OnDeviceClickListener;
        synchronized(this) {
            // 0x8 is in both list masks, 0x6A and 0x6C, but not in the hint mask 0x61.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onDeviceClickListener);
        super.requestRebind();
    }

    /**
     * No expression reads the page.
     */
    @Override
    public void setPage(@Nullable DeviceFragment Page) {
        this.mPage = Page;
    }

    @Override
    public void setViewModel(@Nullable DeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 triggers all three branches. They re-fetch the LiveData objects and move each
            // registration from the old view model's LiveData to the new one's.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every observed field is a LiveData, which reports fieldId 0
        if (fieldId != 0) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is isConnected, 1 is
        // connectedDevices, 2 is discoveredDevices. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 2 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change that arrives mid-pass sets
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceViewModel.DeviceClickListener onDeviceClickListener = mOnDeviceClickListener;
        DeviceViewModel viewModel = mViewModel;
        boolean notViewModelIsConnected = false;
        List<DeviceInfo> viewModelConnectedDevicesGetValue = null;
        List<DeviceInfo> viewModelDiscoveredDevicesGetValue = null;

        // 0x61 = isConnected 0x1 | viewModel 0x20 | full 0x40
        if ((dirtyFlags & 0x61L) != 0) {
                MutableLiveData<Boolean> viewModelIsConnected = null;
                if (viewModel != null) {
                    // read viewModel.isConnected
                    viewModelIsConnected = viewModel.isConnected();
                }
                // Passing null, as when the view model is null, drops any earlier registration in
                // slot 0.
                updateLiveDataRegistration(0, viewModelIsConnected);
                // the hint stays hidden until the network state is known to be off
                notViewModelIsConnected = viewModelIsConnected != null
                        && !safeUnbox(viewModelIsConnected.getValue());
        }
        // 0x6A = connectedDevices 0x2 | onDeviceClickListener 0x8 | viewModel 0x20 | full 0x40: a new
        // listener rebuilds the rows too, so the list is read again
        if ((dirtyFlags & 0x6AL) != 0) {
                MutableLiveData<List<DeviceInfo>> viewModelConnectedDevices = null;
                if (viewModel != null) {
                    // read viewModel.connectedDevices
                    viewModelConnectedDevices = viewModel.getConnectedDevices();
                }
                // Slot 1. The list value is read right after, so the bindDeviceList call below
                // uses this snapshot.
                updateLiveDataRegistration(1, viewModelConnectedDevices);
                if (viewModelConnectedDevices != null) {
                    // A LiveData with no value yet yields null, which is passed on to
                    // bindDeviceList.
                    viewModelConnectedDevicesGetValue = viewModelConnectedDevices.getValue();
                }
        }
        // 0x6C = discoveredDevices 0x4 | onDeviceClickListener 0x8 | viewModel 0x20 | full 0x40
        if ((dirtyFlags & 0x6CL) != 0) {
                MutableLiveData<List<DeviceInfo>> viewModelDiscoveredDevices = null;
                if (viewModel != null) {
                    // read viewModel.discoveredDevices
                    viewModelDiscoveredDevices = viewModel.getDiscoveredDevices();
                }
                // Slot 2, following the same pattern as the history list.
                updateLiveDataRegistration(2, viewModelDiscoveredDevices);
                if (viewModelDiscoveredDevices != null) {
                    viewModelDiscoveredDevicesGetValue = viewModelDiscoveredDevices.getValue();
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Example: isConnected posts false, so dirtyFlags is 0x1. 0x1 & 0x61 is nonzero, the
            // flag computes to true, and the hint is shown. A LiveData holding null also unboxes
            // to false and shows it, while a missing LiveData hides it.
            BindingAdapters.bindShowHideAnimated(this.mboundView1, notViewModelIsConnected, null, null, null);
        }
        if ((dirtyFlags & 0x6AL) != 0) {
            // Example: only the listener changed, so dirtyFlags is 0x8. 0x8 & 0x6A and 0x8 & 0x6C
            // are nonzero but 0x8 & 0x61 is zero, so both lists are rebuilt and the hint is left
            // alone.
            DeviceViewModel.bindDeviceList(this.mboundView2, viewModelConnectedDevicesGetValue, onDeviceClickListener);
        }
        if ((dirtyFlags & 0x6CL) != 0) {
            DeviceViewModel.bindDeviceList(this.mboundView3, viewModelDiscoveredDevicesGetValue, onDeviceClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isConnected
        flag 1 (0x2L): viewModel.connectedDevices
        flag 2 (0x4L): viewModel.discoveredDevices
        flag 3 (0x8L): onDeviceClickListener
        flag 4 (0x10L): page
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
