/*
 * Writes VipFragment and VipViewModel state into the fragment_vip views and sends taps on the
 * channel rows back to the view model. Setters and observable callbacks each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under the lock
 * and recomputes only the view groups whose mask intersects them. Three observable slots are
 * tracked: 0 holds the enabled-channel list, 1 the selected channel and 2 the countdown, and each
 * is re-registered on every recompute. The channel rows use ClickCallback instances that read
 * mViewModel at tap time, while the back and pay buttons use listener stubs that are reused and
 * repointed at the current page.
 */
package com.bririvik.touping.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import com.bririvik.touping.BR;
import com.bririvik.touping.R;
import com.bririvik.touping.module.vip.VipFragment;
import com.bririvik.touping.module.vip.VipViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.welsalia.common.data.bean.PayChannel;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 back (page.onBackPressed()), 2 countdown (viewModel.countDownMillis), 3/4 WeChat
 * Pay row and check, 5/6 Alipay row and check (rows shown iff the channel is in
 * viewModel.oPayChannelEnableList; a tap selects it), 7 pay button (page.onPayClick); by id:
 * goodRecyclerView 8, protocol 9.
 */
public class FragmentVipBindingImpl extends FragmentVipBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two views referenced by id get fixed slots; slots 0 to 7 are the tagged views
        // captured in the constructor.
        sViewsWithIds.put(R.id.goodRecyclerView, 8);
        sViewsWithIds.put(R.id.protocol, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final QMUIRoundButton mboundView7;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Built once in the constructor together with mCallback1; their ids 1 and 2 arrive as sourceId
     * in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Created lazily in executeBindings and then kept; setValue swaps the page inside it instead
     * of allocating a new listener on each rebind.
     */
    private OnClickListenerImpl mPageOnPayClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPageOnBackPressedAndroidViewViewOnClickListener;

    public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 7 come from the layout tags and 8 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used below by updateRegistration and
        // updateLiveDataRegistration, indices 0 to 2.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (QMUIRoundButton) bindings[7];
        this.mboundView7.setTag(null);
        // Ties the root view to this binding, so a later lookup of the binding from that root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // The callbacks are created first so that the first pass, driven by the full-refresh bit,
        // can attach them to the channel rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone matches every mask in
                // executeBindings and makes the single bits redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit waits for executeBindings, which is the only place the
            // flags are cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than page or viewModel, which tells the caller the
        // variable is not part of this layout; a null value is accepted.
        boolean variableSet = true;
        if (BR.page == variableId) {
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
    public void setPage(@Nullable VipFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x8 only re-targets the back and pay listeners; views driven by the view model
            // are left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32 and 0x34, so a new view model recomputes row
            // visibility, check icons and countdown, and moves all three registrations to its
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0 is an ObservableArrayList and slots 1 and 2 are LiveData; all report fieldId 0
        if (fieldId != 0) {
            return false;
        }
        // Example: a new countDownMillis value reports slot 2, which sets bit 0x4, so only the
        // countdown text group (mask 0x34) is recomputed. Returning true asks for a rebind.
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
        // Copying and zeroing in one locked step means a change that arrives during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so the whole pass uses a single page and view model even if a
        // setter runs meanwhile.
        VipFragment page = mPage;
        VipViewModel viewModel = mViewModel;
        OnClickListenerImpl pageOnPayClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 pageOnBackPressedAndroidViewViewOnClickListener = null;
        // These defaults apply when the view model or its list is missing: both rows hidden and no
        // icons loaded.
        boolean viewModelOPayChannelEnableListContainsWepay = false;
        boolean viewModelOPayChannelEnableListContainsAlipay = false;
        Drawable wepayCheckDrawable = null;
        Drawable alipayCheckDrawable = null;
        String countDownText = null;

        // 0x28 = page 0x8 | full 0x20
        if ((dirtyFlags & 0x28L) != 0) {
                // With a null page both stub locals stay null, and null is then passed as the
                // listener for the back and pay views.
                if (page != null) {
                    if (mPageOnPayClickAndroidViewViewOnClickListener == null) {
                        mPageOnPayClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    pageOnPayClickAndroidViewViewOnClickListener = mPageOnPayClickAndroidViewViewOnClickListener.setValue(page);
                    if (mPageOnBackPressedAndroidViewViewOnClickListener == null) {
                        mPageOnBackPressedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    pageOnBackPressedAndroidViewViewOnClickListener = mPageOnBackPressedAndroidViewViewOnClickListener.setValue(page);
                }
        }
        // 0x31 = oPayChannelEnableList 0x1 | viewModel 0x10 | full 0x20
        if ((dirtyFlags & 0x31L) != 0) {
                ObservableArrayList<PayChannel> viewModelOPayChannelEnableList = null;
                if (viewModel != null) {
                    // read viewModel.oPayChannelEnableList
                    viewModelOPayChannelEnableList = viewModel.getOPayChannelEnableList();
                }
                // Called even with a null list, so slot 0 always follows the current list and a
                // list from an earlier view model stops triggering rebinds.
                updateRegistration(0, viewModelOPayChannelEnableList);
                if (viewModelOPayChannelEnableList != null) {
                    // Each row depends only on membership, so the order of the list and any
                    // duplicates in it make no difference.
                    viewModelOPayChannelEnableListContainsWepay = viewModelOPayChannelEnableList.contains(PayChannel.WEPAY);
                    viewModelOPayChannelEnableListContainsAlipay = viewModelOPayChannelEnableList.contains(PayChannel.ALIPAY);
                }
        }
        // 0x32 = oPayChannel 0x2 | viewModel 0x10 | full 0x20
        if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<PayChannel> viewModelOPayChannel = null;
                // Stays null when there is no view model or no value yet, and null matches neither
                // channel, so both rows show the unchecked icon.
                PayChannel viewModelOPayChannelGetValue = null;
                if (viewModel != null) {
                    // read viewModel.oPayChannel
                    viewModelOPayChannel = viewModel.getOPayChannel();
                }
                // Re-registered on every pass for the same reason as slot 0: the selection of a
                // replaced view model must stop driving the icons.
                updateLiveDataRegistration(1, viewModelOPayChannel);
                if (viewModelOPayChannel != null) {
                    viewModelOPayChannelGetValue = viewModelOPayChannel.getValue();
                }
                // the selected channel's row shows the checked icon, the other the unchecked one
                wepayCheckDrawable = AppCompatResources.getDrawable(mboundView4.getContext(),
                        viewModelOPayChannelGetValue == PayChannel.WEPAY ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
                alipayCheckDrawable = AppCompatResources.getDrawable(mboundView6.getContext(),
                        viewModelOPayChannelGetValue == PayChannel.ALIPAY ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
        }
        // 0x34 = countDownMillis 0x4 | viewModel 0x10 | full 0x20
        if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Long> viewModelCountDownMillis = null;
                // A missing LiveData, or a null value that safeUnbox turns into 0, produces
                // "00:00".
                long viewModelCountDownMillisGetValue = 0L;
                if (viewModel != null) {
                    // read viewModel.countDownMillis
                    viewModelCountDownMillis = viewModel.getCountDownMillis();
                }
                updateLiveDataRegistration(2, viewModelCountDownMillis);
                if (viewModelCountDownMillis != null) {
                    viewModelCountDownMillisGetValue = safeUnbox(viewModelCountDownMillis.getValue());
                }
                // Example: 125000 ms gives 2 minutes and 5 seconds, so "02:05". Minutes are not
                // capped at 59, so 3723000 ms gives "62:03".
                long minutes = viewModelCountDownMillisGetValue / 60000;
                long seconds = viewModelCountDownMillisGetValue % 60000 / 1000;
                countDownText = "限时优惠，剩余 " + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
        // Views are written only after every value is computed, and each group only when its mask
        // matches; a countdown tick therefore leaves the listeners and icons as they are.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView1, pageOnBackPressedAndroidViewViewOnClickListener, null);
            BindingAdapters.setDebouncedListener(this.mboundView7, pageOnPayClickAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, countDownText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.bindShowHideAnimated(this.mboundView3, viewModelOPayChannelEnableListContainsWepay, null, null, null);
            BindingAdapters.bindShowHideAnimated(this.mboundView5, viewModelOPayChannelEnableListContainsAlipay, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, wepayCheckDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, alipayCheckDrawable);
        }
        // Bound only on a full refresh, because the callbacks look up mViewModel at tap time and
        // so need no rebinding when the view model changes.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setDebouncedListener(this.mboundView3, mCallback1, null);
            BindingAdapters.setDebouncedListener(this.mboundView5, mCallback2, null);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read at tap time; a tap made before any view model is set is ignored.
        VipViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId 1 is the WEPAY row and 2 the ALIPAY row, matching the ids given to
        // ClickCallback in the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.selectPayChannel(PayChannel.WEPAY);
                break;
            }
            case 2: {
                viewModel.selectPayChannel(PayChannel.ALIPAY);
                break;
            }
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private VipFragment value;
        public OnClickListenerImpl setValue(VipFragment value) {
            this.value = value;
            // Returning null for a null page lets the caller use the result directly as "no
            // listener". The stub keeps a reference to the page until setValue replaces it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPayClick(arg0);
        }
    }

    /**
     * Forwards a click on the back view to onBackPressed of the held page; the clicked view is not
     * passed on.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private VipFragment value;
        public OnClickListenerImpl1 setValue(VipFragment value) {
            this.value = value;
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
        flag 0 (0x1L): viewModel.oPayChannelEnableList
        flag 1 (0x2L): viewModel.oPayChannel
        flag 2 (0x4L): viewModel.countDownMillis
        flag 3 (0x8L): page
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
