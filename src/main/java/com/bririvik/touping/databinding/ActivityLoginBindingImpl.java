/*
 * Binds the login layout to a LoginActivity and a WeChatLoginViewModel. Changes are tracked as
 * dirty bits: setViewModel, a change in viewModel.oIsAgree (observed through LiveData registration
 * as local field 0) and invalidateAll each set a bit and request a rebind. executeBindings reads
 * and clears the bits under the lock and updates only the affected views. The check box is
 * two-way: the view model value is pushed into it, and its listener writes user changes back.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import com.bririvik.touping.BR;
import com.bririvik.touping.R;
import com.bririvik.touping.module.mine.login.LoginActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.welsalia.common.data.bean.LoginChannel;
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 back, 2 WeChat login, 3 QQ login, 4 agreement check box (two-way with
 * viewModel.oIsAgree), 5 tvUser (by id). Clicks read mPage at click time.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvUser has an id but no binding expression, so it is found by that id and placed at
        // index 5 of the bindings array.
        sViewsWithIds.put(R.id.tvUser, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final QMUIRoundButton mboundView2;
    @NonNull
    private final QMUIRoundButton mboundView3;
    @NonNull
    private final CheckBox mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    // inverse binding: the check box writes back into viewModel.oIsAgree
    private final CompoundButton.OnCheckedChangeListener mboundView4androidCheckedAttrChanged = (button, isChecked) -> {
        WeChatLoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            MutableLiveData<Boolean> isAgree = viewModel.getOIsAgree();
            if (isAgree != null) {
                isAgree.setValue(isChecked);
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of views collected into the bindings array, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the oIsAgree LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (QMUIRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (QMUIRoundButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit, so the next executeBindings refreshes every view and
                // attaches the listeners.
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
        // Returns false for ids this layout doesn't declare, so callers can tell the variable was
        // ignored.
        if (BR.page == variableId) {
            setPage((LoginActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WeChatLoginViewModel) variable);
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
    public void setPage(@Nullable LoginActivity Page) {
        this.mPage = Page;
    }

    @Override
    public void setViewModel(@Nullable WeChatLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model dirty. The next pass re-reads oIsAgree from it and moves
            // the LiveData registration to the new instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the oIsAgree LiveData registered in executeBindings.
                return onChangeViewModelOIsAgree((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOIsAgree(MutableLiveData<Boolean> ViewModelOIsAgree, int fieldId) {
        // fieldId 0 means the whole value changed. Only then is oIsAgree marked dirty (0x1) and
        // true returned, which makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change made during the pass
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOIsAgreeGetValue = false;
        WeChatLoginViewModel viewModel = mViewModel;

        // 0xD = oIsAgree 0x1 | viewModel 0x4 | full 0x8
        if ((dirtyFlags & 0xDL) != 0) {
                MutableLiveData<Boolean> viewModelOIsAgree = null;
                if (viewModel != null) {
                    // read viewModel.oIsAgree
                    viewModelOIsAgree = viewModel.getOIsAgree();
                }
                // Registering null drops the observer on the previous LiveData.
                updateLiveDataRegistration(0, viewModelOIsAgree);
                if (viewModelOIsAgree != null) {
                    // safeUnbox turns a null value into false.
                    viewModelOIsAgreeGetValue = safeUnbox(viewModelOIsAgree.getValue());
                }
        }
        // Listeners are attached only on a full pass. mCallback1 to mCallback3 are final, so later
        // passes never need to change them.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView1, mCallback1, null);
            BindingAdapters.setDebouncedListener(this.mboundView2, mCallback2, null);
            BindingAdapters.setDebouncedListener(this.mboundView3, mCallback3, null);
            this.mboundView4.setOnCheckedChangeListener(mboundView4androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xDL) != 0) {
            // This comparison stops the two-way binding from looping. Example: oIsAgree becomes
            // true while the box is unchecked, so setChecked(true) runs. The listener then writes
            // true back, the next pass finds the box and the value equal, and it stops.
            if (this.mboundView4.isChecked() != viewModelOIsAgreeGetValue) {
                this.mboundView4.setChecked(viewModelOIsAgreeGetValue);
            }
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        LoginActivity page = mPage;
        // With no page set, the click is dropped.
        if (page == null) {
            return;
        }
        // Unknown ids fall through the switch and do nothing.
        switch(sourceId) {
            case 1: {
                page.onBackPressed();
                break;
            }
            case 2: {
                page.onClickLogin(LoginChannel.WECHAT);
                break;
            }
            case 3: {
                page.onClickLogin(LoginChannel.QQ);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oIsAgree
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
