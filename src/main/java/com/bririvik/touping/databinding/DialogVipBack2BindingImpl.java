/*
 * Shows the view model's second offer and routes taps on the close image and the buy button. Each
 * setter stores its value, ORs in a dirty bit and asks for a rebind. A new secondGoodInfo value
 * arrives through onFieldChange as bit 0x1. executeBindings takes the flags under the lock, clears
 * them, and touches only the views whose masks match. It also re-registers the LiveData observer
 * on every offer pass. The buy callback ignores the bound values and reads mPage and mViewModel at
 * the moment of the tap.
 */
package com.bririvik.touping.databinding;

import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.vip.PurchaseAction;
import callback.ClickCallback;
import com.bririvik.touping.BR;
import com.bririvik.touping.module.vip.VipFragment;
import com.bririvik.touping.module.vip.VipViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.welsalia.common.data.bean.GoodInfo;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 close (onClickBack), 2 name, 3 price, 4 original price, 5 buy button. The offer
 * is viewModel.secondGoodInfo; the buy button runs PurchaseAction for it.
 */
public class DialogVipBack2BindingImpl extends DialogVipBack2Binding implements ClickCallback.Listener {

    /**
     * Both are null because the layout has no included layouts and no extra id lookups.
     * mapBindings therefore returns just the six views, at indexes 0 to 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final QMUIRoundButton mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public DialogVipBack2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogVipBack2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the secondGoodInfo LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on each view once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (QMUIRoundButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // The first pass runs with only the full bit 0x10. That sets the texts, the strike-through
        // and both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone satisfies every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Returns false for a variable id this layout does not declare, so the caller can tell
        // unknown ids apart.
        if (BR.onClickBack == variableId) {
            setOnClickBack((View.OnClickListener) variable);
        }
        else if (BR.page == variableId) {
            setPage((VipFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickBack(@Nullable View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            // Bit 0x2 reruns only the close-listener branch, mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickBack);
        super.requestRebind();
    }

    /**
     * The page is only read by the buy callback, so setting it needs no rebind.
     */
    @Override
    public void setPage(@Nullable VipFragment Page) {
        this.mPage = Page;
    }

    @Override
    public void setViewModel(@Nullable VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside mask 0x19. A new view model therefore re-reads secondGoodInfo,
            // moves the slot-0 registration and refreshes all three texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field. Any other slot returns false and schedules
            // nothing.
            case 0 :
                return onChangeViewModelSecondGoodInfo((MutableLiveData<GoodInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecondGoodInfo(MutableLiveData<GoodInfo> ViewModelSecondGoodInfo, int fieldId) {
        // fieldId 0 is what a LiveData value change reports. Returning true makes the base class
        // schedule a rebind with bit 0x1 set.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickBack = mOnClickBack;
        VipViewModel viewModel = mViewModel;
        String goodInfoName = null;
        // These defaults hold when there is no view model, LiveData or value: the name becomes
        // null and realPriceText reads "¥0.0".
        double goodInfoRealPrice = 0.0;
        Double goodInfoOriginalPrice = null;
        String realPriceText = null;
        String originalPriceText = null;

        // 0x19 = secondGoodInfo 0x1 | viewModel 0x8 | full 0x10
        if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<GoodInfo> viewModelSecondGoodInfo = null;
                GoodInfo goodInfo = null;
                if (viewModel != null) {
                    // read viewModel.secondGoodInfo
                    viewModelSecondGoodInfo = viewModel.getSecondGoodInfo();
                }
                // Also called with null, so an observer on a previous view model's LiveData is
                // dropped and the current one, if any, takes slot 0.
                updateLiveDataRegistration(0, viewModelSecondGoodInfo);
                if (viewModelSecondGoodInfo != null) {
                    goodInfo = viewModelSecondGoodInfo.getValue();
                }
                if (goodInfo != null) {
                    goodInfoName = goodInfo.getName();
                    goodInfoRealPrice = goodInfo.getRealPrice();
                    goodInfoOriginalPrice = goodInfo.getOriginalPrice();
                }
                // Example: a real price of 9.9 gives "¥9.9". A whole price of 10 gives "¥10.0",
                // because the double is formatted as is.
                realPriceText = "¥" + goodInfoRealPrice;
                originalPriceText = "原价¥" + goodInfoOriginalPrice;
        }
        // 0x12 = onClickBack 0x2 | full 0x10
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView1, onClickBack, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, goodInfoName);
            TextViewBindingAdapter.setText(this.mboundView3, realPriceText);
            TextViewBindingAdapter.setText(this.mboundView4, originalPriceText);
        }
        // Runs on the full pass only. The strike-through flag stays on the TextView's paint across
        // later text changes, and mCallback1 never changes, so neither needs to be applied again.
        if ((dirtyFlags & 0x10L) != 0) {
            // strike through the original price, keeping the other paint flags
            this.mboundView4.getPaint().setFlags(this.mboundView4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            BindingAdapters.setDebouncedListener(this.mboundView5, mCallback1, null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the fields at tap time, so the page and view model current at the tap are used,
        // not those from the last bind.
        VipFragment page = mPage;
        VipViewModel viewModel = mViewModel;
        // Without a page the tap does nothing, so setPage must be called before the buy button
        // works.
        if (page == null) {
            return;
        }
        GoodInfo goodInfo = null;
        // A null LiveData, or a LiveData with no value, leaves goodInfo null.
        if (viewModel != null && viewModel.getSecondGoodInfo() != null) {
            goodInfo = viewModel.getSecondGoodInfo().getValue();
        }
        // buys the second offer; with no second offer PurchaseAction falls back to the pre-selected good
        new PurchaseAction(page, goodInfo).invoke();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.secondGoodInfo
        flag 1 (0x2L): onClickBack
        flag 2 (0x4L): page
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
