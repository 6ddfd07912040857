/*
 * Binds the welcome VIP screen layout to a fragment (page) and its view model, turning their state
 * into view updates. Setters and observer callbacks each OR a bit into mDirtyFlags and request a
 * rebind: 0x1 is the enabled payment-channel list, 0x2 the selected-channel LiveData, 0x4 the
 * page, 0x8 the view model and 0x10 a full refresh. executeBindings later takes and clears those
 * bits and refreshes only the views whose inputs changed. Each payment row is shown or hidden by
 * whether the enabled list contains its channel, and its check icon follows the selected channel.
 * Tapping a row goes through ClickCallback into _internalCallbackOnClick, which writes the new
 * channel back to the view model, while back and pay taps reach the fragment through cached
 * listener objects.
 */
package com.bririvik.touping.databinding

import ui.binding.BindingAdapters

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.bririvik.touping.module.splash.welcomevip.WelcomeVipFragment
import com.bririvik.touping.module.splash.welcomevip.WelcomeVipViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import callback.ClickCallback

/**
 * Slots 7–9 of the mapped bindings array hold the views that have only ids (see sViewsWithIds) and
 * are handed to the superclass as the recycler view and two text views; the 2 is the number of
 * observable slots used with updateRegistration (0 and 1).
 */
class FragmentWelcomeVipBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentWelcomeVipBinding(
    bindingComponent,
    root,
    2,
    bindings[9] as RecyclerView,
    bindings[8] as TextView,
    bindings[7] as TextView
), ClickCallback.Listener {

    // Field Descriptors
    private var mPageOnClickBackAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    /**
     * Listener wrappers are cached across rebinds and repointed at the current page with setValue
     * instead of being allocated on every pass.
     */
    private var mPageOnClickPayAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Starts with every bit set; the init block replaces it with the full-refresh bit 0x10 through
     * invalidateAll, and executeBindings resets it to 0 after each pass.
     */
    private var mDirtyFlags: Long = -1L
    /**
     * Bound views come from fixed slots 0–6 of the bindings array; the casts in init throw if the
     * layout's tagged views are of other types.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: ImageView
    private val mboundView2: LinearLayout
    private val mboundView3: ImageView
    private val mboundView4: LinearLayout
    private val mboundView5: ImageView
    private val mboundView6: QMUIRoundButton
    /**
     * Click listeners for the two payment rows; the ids given to ClickCallback (1 and 2) are the
     * sourceId values that _internalCallbackOnClick switches on.
     */
    private val mCallback2: View.OnClickListener?
    private val mCallback1: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    init {
        // Each view's tag, which mapBindings used to locate it, is cleared once the view is
        // stored.
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ImageView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as ImageView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as LinearLayout
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as ImageView
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as QMUIRoundButton
        mboundView6.setTag(null)
        setRootTag(root)
        // listeners
        mCallback2 = ClickCallback(this, 2)
        // Both callbacks are assigned before the first bind, which attaches them to the rows under
        // bit 0x10.
        mCallback1 = ClickCallback(this, 1)
        // Schedules the first full bind; every mask tested in executeBindings includes 0x10, so
        // all views are filled on that pass.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: a full refresh can drop the individual bits because 0x10
            // alone satisfies every mask that executeBindings tests.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Returning false for an id this layout does not declare tells the caller the variable was
        // not applied.
        if (BR.page == variableId) {
            setPage(variable as WelcomeVipFragment?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as WelcomeVipViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPage(Page: WelcomeVipFragment?) {
        this.mPage = Page
        synchronized(this) {
            // Bit 4 feeds the listener refresh (mask 0x14); requestRebind schedules
            // executeBindings rather than running it here.
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }
    override fun setViewModel(ViewModel: WelcomeVipViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            // Bit 8 is in masks 0x19 and 0x1A, so a new view model re-reads both the channel list
            // and the selected channel and moves the observers onto the new instances.
            mDirtyFlags = mDirtyFlags or 8
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot given in executeBindings: 0 for the enabled channel list, 1 for
        // the selected-channel LiveData; any other slot returns false.
        when (localFieldId) {
            0 -> return onChangeViewModelOPayChannelEnableList(
                `object` as ObservableArrayList<PayChannel>?,
                fieldId
            )
            1 -> return onChangeViewModelOPayChannel(`object` as MutableLiveData<PayChannel>?, fieldId)
        }
        return false
    }
    private fun onChangeViewModelOPayChannelEnableList(
        ViewModelOPayChannelEnableList: ObservableArrayList<PayChannel>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 marks the list dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelOPayChannel(
        ViewModelOPayChannel: MutableLiveData<PayChannel>?,
        fieldId: Int
    ): Boolean {
        // Same rule for the LiveData slot: fieldId 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var pageOnClickPayAndroidViewViewOnClickListener: OnClickListenerImpl? = null

        var pageOnClickBackAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
        var viewModelOPayChannelGetValueAlipay = false
        var viewModelOPayChannelGetValueWepay = false
        var viewModelOPayChannelEnableListContainsAlipay = false
        var viewModelOPayChannelEnableListContainsWepay = false
        var viewModelOPayChannelValueUseRtlHorizontalGradient: Drawable? = null
        var viewModelOPayChannelValueInvalidateGradient: Drawable? = null
        // The local named viewModel holds the page fragment, while viewModel1 holds the view
        // model.
        var viewModel = mPage
        var viewModel1: AhzyVipViewModel? = mViewModel
        if ((dirtyFlags and 0x14L) != 0L) {
            // With no page both listener locals stay null, so the back and pay views are passed
            // null further down.
            if (viewModel != null) {
                // setValue returns the listener itself for a non-null page, so the cached instance
                // is reused; only the first pass creates and caches it.
                pageOnClickPayAndroidViewViewOnClickListener = if (mPageOnClickPayAndroidViewViewOnClickListener == null) {
                    OnClickListenerImpl().setValue(viewModel).also { mPageOnClickPayAndroidViewViewOnClickListener = it }
                } else {
                    mPageOnClickPayAndroidViewViewOnClickListener!!.setValue(viewModel)
                }

                pageOnClickBackAndroidViewViewOnClickListener = if (mPageOnClickBackAndroidViewViewOnClickListener == null) {
                    OnClickListenerImpl1().setValue(viewModel).also {mPageOnClickBackAndroidViewViewOnClickListener = it
                    }
                } else {
                    mPageOnClickBackAndroidViewViewOnClickListener!!.setValue(viewModel)
                }
            }
        }
        // 0x1B combines the list, channel, view model and full-refresh bits, the ones whose data
        // is read inside this block.
        if ((dirtyFlags and 0x1BL) != 0L) {


            if ((dirtyFlags and 0x19L) != 0L) {
                // read viewModel.OPayChannelEnableList
                val viewModelOPayChannelEnableList = if (viewModel1 != null) {
                    viewModel1.oPayChannelEnableList
                } else {
                    null
                }
                // Moves the slot-0 observer to the current list, or clears it when null, so later
                // list changes reach onFieldChange.
                updateRegistration(0, viewModelOPayChannelEnableList)

                // With no view model or no list both flags stay false, which hides both payment
                // rows.
                viewModelOPayChannelEnableListContainsAlipay = viewModelOPayChannelEnableList?.contains(PayChannel.ALIPAY) ?: false
                viewModelOPayChannelEnableListContainsWepay = viewModelOPayChannelEnableList?.contains(PayChannel.WEPAY) ?: false
            }

            if ((dirtyFlags and 0x1AL) != 0L) {
                // read viewModel.PayChannel

                val viewModelPayChannel = if (viewModel1 != null) viewModel1.oPayChannel else null
                // Slot 1 observes the LiveData, so setting a new channel re-enters through
                // onFieldChange and repaints the icons.
                updateLiveDataRegistration(1, viewModelPayChannel) // LiveData

                // read viewModel.PayChannel.getValue()
                val viewModel1PayChannelGetValue: PayChannel? = viewModelPayChannel?.value
                // read viewModel.PayChannel.getValue() == PayChannel.ALIPAY
                viewModelOPayChannelGetValueAlipay = viewModel1PayChannelGetValue == PayChannel.ALIPAY

                // read viewModel.PayChannel.getValue() == PayChannel.WEPAY
                viewModelOPayChannelGetValueWepay = viewModel1PayChannelGetValue == PayChannel.WEPAY
                if ((dirtyFlags and 0x1AL) != 0L) {
                    // Example: value ALIPAY gives the Alipay flag true and the WeChat flag false,
                    // so mboundView5 gets the checked icon and mboundView3 the unchecked one; a
                    // null value leaves both unchecked. Bits 0x20–0x100 are written only to the
                    // local copy, never to mDirtyFlags.
                    if (viewModelOPayChannelGetValueAlipay) {
                        dirtyFlags = dirtyFlags or 64L
                    } else {
                        dirtyFlags = dirtyFlags or 32L
                    }
                }
                if ((dirtyFlags and 0x1AL) != 0L) {
                    if (viewModelOPayChannelGetValueWepay) {
                        dirtyFlags = dirtyFlags or 256L
                    } else {
                        dirtyFlags = dirtyFlags or 128L
                    }
                }
                // pay icon of the Alipay row
                viewModelOPayChannelValueUseRtlHorizontalGradient = if (viewModelOPayChannelGetValueAlipay)
                    AppCompatResources.getDrawable(mboundView5.context, R.drawable.ic_welcome_pay_checked)
                else
                    AppCompatResources.getDrawable(mboundView5.context, R.drawable.ic_welcome_pay_unchecked)
                // pay icon of the WeChat Pay row
                viewModelOPayChannelValueInvalidateGradient = if (viewModelOPayChannelGetValueWepay)
                    AppCompatResources.getDrawable(mboundView3.context, R.drawable.ic_welcome_pay_checked)
                else
                    AppCompatResources.getDrawable(mboundView3.context, R.drawable.ic_welcome_pay_unchecked)
            }
        }
        // Listeners are reattached when the page changes or on full refresh; setDebouncedListener
        // receives null when no page is set.
        if ((dirtyFlags and 0x14L) != 0L) {
            BindingAdapters.setDebouncedListener(this.mboundView1, pageOnClickBackAndroidViewViewOnClickListener, null)
            BindingAdapters.setDebouncedListener(this.mboundView6, pageOnClickPayAndroidViewViewOnClickListener, null)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            // mboundView2 is the row whose icon is mboundView3 and whose click selects WEPAY;
            // mboundView4 pairs with mboundView5 and ALIPAY.
            BindingAdapters.bindShowHideAnimated(mboundView2, viewModelOPayChannelEnableListContainsWepay, null, null, null)
            BindingAdapters.bindShowHideAnimated(mboundView4, viewModelOPayChannelEnableListContainsAlipay, null, null, null)
        }
        // The row callbacks are fixed for the binding's lifetime, so they are attached only on a
        // full refresh.
        if ((dirtyFlags and 0x10L) != 0L) {
            BindingAdapters.setDebouncedListener(this.mboundView2, mCallback1, null)
            BindingAdapters.setDebouncedListener(this.mboundView4, mCallback2, null)
        }
        if ((dirtyFlags and 0x1AL) != 0L) {
            // Both icons are computed in one block above, so any channel change repaints both rows
            // together.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelOPayChannelValueInvalidateGradient)
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, viewModelOPayChannelValueUseRtlHorizontalGradient)
        }
    }
    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        val viewModel = mViewModel
        // viewModel != null
        val viewModelJavaLangObjectNull = viewModel != null
        // The view model is read once into a local; when it is null the tap does nothing. Source 2
        // (mCallback2 on mboundView4) selects ALIPAY and source 1 (mCallback1 on mboundView2)
        // selects WEPAY.
        when (sourceId) {
            2 -> {
                if (viewModelJavaLangObjectNull) {
                    viewModel?.setOPayChannel(PayChannel.ALIPAY)
                }
            }
            1 -> {
                if (viewModelJavaLangObjectNull) {
                    viewModel?.setOPayChannel(PayChannel.WEPAY)
                }
            }
        }
    }




    /**
     * Forwards pay-button clicks to the page's onPayClick; setValue returns null for a null page,
     * so the binding then passes no listener.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: WelcomeVipFragment? = null
        fun setValue(value_: WelcomeVipFragment?): OnClickListenerImpl? {
            value = value_
            return if (value_ == null) null else this
        }

        override fun onClick(arg: View) {
            value!!.onPayClick(arg)
        }
    }




    /**
     * Same pattern for the back button, forwarding clicks to onBackPressed.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: WelcomeVipFragment? = null
        fun setValue(value_: WelcomeVipFragment?): OnClickListenerImpl1? {
            value = value_
            return if (value_ == null) null else this
        }

        override fun onClick(arg: View) {
            value!!.onBackPressed()
        }
    }


    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps ids of views that have no binding expression to slots 7–9, which the constructor
         * passes to the superclass; mapBindings is told the array has 10 slots to hold them.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.tvText, 7)
            put(R.id.protocol, 8)
            put(R.id.priceRecyclerView, 9)
        }
    }
}
