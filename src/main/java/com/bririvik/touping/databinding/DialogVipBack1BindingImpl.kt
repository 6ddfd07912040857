/*
 * Binds the twelve views of a VIP dialog layout to a VipViewModel: a countdown, the selected
 * good's name and prices, and two pay-channel rows with checked or unchecked icons. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the view model's four observables, and writes
 * only to the views whose bit groups changed. Observables are registered under local ids 0 to 3,
 * and onFieldChange maps each id back to its own dirty bit. Clicks on the two pay rows come back
 * through _internalCallbackOnClick, which selects the pay channel on the view model.
 */
package com.bririvik.touping.databinding

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import ui.binding.BindingAdapters
import callback.ClickCallback
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.bririvik.touping.module.vip.VipFragment
import com.bririvik.touping.module.vip.VipViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class DialogVipBack1BindingImpl : DialogVipBack1Binding, ClickCallback.Listener {
    /**
     * Bit map: 0x1 countdown, 0x2 selected good, 0x4 enabled channel list, 0x8 selected channel,
     * 0x10 back listener, 0x40 view model, 0x80 full rebind. The initial -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: LinearLayout
    private val mboundView1: ImageView
    private val mboundView10: LinearLayout
    private val mboundView11: ImageView
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: QMUIRoundButton
    private val mboundView6: QMUIRoundButton
    private val mboundView7: QMUIRoundButton
    private val mboundView8: LinearLayout
    private val mboundView9: ImageView
    /**
     * Click listeners for the two pay rows; each passes its own id (2 for mCallback4, 1 for
     * mCallback3) to _internalCallbackOnClick.
     */
    private val mCallback4: View.OnClickListener?
    private val mCallback3: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds))

    /**
     * The 4 passed to super is the number of observed local fields, matching registration ids 0 to
     * 3 used in executeBindings and onFieldChange.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 4) {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ImageView
        mboundView1.setTag(null)
        mboundView10 = bindings[10] as LinearLayout
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as ImageView
        mboundView11.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as QMUIRoundButton
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as QMUIRoundButton
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as QMUIRoundButton
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as LinearLayout
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as ImageView
        mboundView9.setTag(null)
        setRootTag(root)
        // listeners
        mCallback4 = ClickCallback(this, 2)
        mCallback3 = ClickCallback(this, 1)
        // Starts with a full rebind, so the first executeBindings writes every view.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x80 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the full-rebind bit 0x80, means changes are waiting for
            // executeBindings.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not taken. A value of the wrong type for a known id fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.onClickBack == variableId) {
            setOnClickBack(variable as View.OnClickListener?)
        } else if (BR.page == variableId) {
            setPage(variable as VipFragment?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as VipViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setOnClickBack(OnClickBack: View.OnClickListener?) {
        mOnClickBack = OnClickBack
        synchronized(this) {
            // Only 0x10 is set, so the next pass re-attaches the back listener without re-reading
            // view model data.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.onClickBack)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: VipViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            // 0x40 is in every view-model mask (0xC1, 0xC2, 0xC4, 0xC8), so a new view model makes
            // the next pass re-read and re-register all four observables.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun setPage(Page: VipFragment?) {
        // Stores the page without setting a dirty bit or requesting a rebind, and executeBindings
        // never reads it.
        mPage = Page
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives during the pass
     * sets fresh bits for the next pass. It then computes values for each changed group before any
     * view is written.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        var alipaySelected = false
        var goodInfo: GoodInfo? = null
        var goodInfoOriginalPrice: Double? = null
        var goodInfoName: String? = null
        var goodInfoRealPrice = 0.0
        var alipayEnabled = false
        var wepaySelected = false
        var originalPriceText: String? = null
        var wepayIcon: Drawable? = null
        var viewModelCountDown = 0L
        var viewModelSelectedPayChannel: PayChannel? = null
        var alipayIcon: Drawable? = null
        var realPriceText: String? = null
        var wepayEnabled = false

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val OnClickBack = mOnClickBack
        val viewModel = mViewModel
        // 0xCF covers the four observable bits plus the view model and full-rebind bits. The 0x10
        // back-listener bit on its own skips all view model reads.
        if (dirtyFlags and 0xCFL != 0L) {
            if (dirtyFlags and 0xC1L != 0L) {
                val countDown = viewModel?.countDownMillis

                // Registering the current LiveData moves observation to it, and a null view model
                // passes null, which drops registration 0. LiveData is only observed while a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, countDown)

                // safeUnbox turns a null value into 0, so all three countdown buttons then show
                // "00".
                viewModelCountDown = ViewDataBinding.safeUnbox(countDown?.value)
            }
            if (dirtyFlags and 0xC2L != 0L) {
                val selectedGoodInfo = viewModel?.selectedGoodInfo

                updateLiveDataRegistration(1, selectedGoodInfo)

                if (selectedGoodInfo != null) {
                    goodInfo = selectedGoodInfo.value
                }

                // Without a GoodInfo the prices stay 0.0, so their texts read ¥0.0.
                if (goodInfo != null) {
                    goodInfoRealPrice = goodInfo.realPrice
                    goodInfoOriginalPrice = goodInfo.originalPrice
                    goodInfoName = goodInfo.name
                }

                // A null original price also becomes 0.0. Double formatting gives, for example,
                // 19.9 -> "¥19.9" and 20.0 -> "¥20.0".
                originalPriceText = StringBuilder().append("¥").append(goodInfoOriginalPrice ?: 0.0).toString()
                realPriceText = StringBuilder().append("¥").append(goodInfoRealPrice).toString()
            }
            if (dirtyFlags and 0xC4L != 0L) {
                val enabledPayChannels = viewModel?.oPayChannelEnableList

                // The list is an ObservableArrayList, so it uses updateRegistration instead of the
                // LiveData variant. Any change to the list arrives in onFieldChange as field 0 and
                // sets bit 0x4.
                updateRegistration(2, enabledPayChannels)

                // A null list leaves both rows flagged as disabled.
                if (enabledPayChannels != null) {
                    alipayEnabled = enabledPayChannels.contains(PayChannel.ALIPAY)
                    wepayEnabled = enabledPayChannels.contains(PayChannel.WEPAY)
                }
            }
            if (dirtyFlags and 0xC8L != 0L) {
                val selectedPayChannel = viewModel?.oPayChannel

                updateLiveDataRegistration(3, selectedPayChannel)

                if (selectedPayChannel != null) {
                    viewModelSelectedPayChannel = selectedPayChannel.value
                }
                // A null channel leaves both flags false, so both rows get the unchecked icon.
                if (viewModelSelectedPayChannel == PayChannel.ALIPAY) {
                    alipaySelected = true
                }
                if (viewModelSelectedPayChannel == PayChannel.WEPAY) {
                    wepaySelected = true
                }
                if (dirtyFlags and 0xC8L != 0L) {
                    if (alipaySelected) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                if (dirtyFlags and 0xC8L != 0L) {
                    if (wepaySelected) {
                        dirtyFlags = dirtyFlags or 0x800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                }

                // Each drawable is loaded through the context of the view that will show it.
                alipayIcon = if (alipaySelected) AppCompatResources.getDrawable(mboundView11.context, R.drawable.ic_pay_checked) else AppCompatResources.getDrawable(mboundView11.context, R.drawable.ic_pay_unchecked)
                wepayIcon = if (wepaySelected) AppCompatResources.getDrawable(mboundView9.context, R.drawable.ic_pay_checked) else AppCompatResources.getDrawable(mboundView9.context, R.drawable.ic_pay_unchecked)
            }
        }
        // batch finished
        if (dirtyFlags and 0x90L != 0L) {
            // Runs only for a new back listener or a full rebind; a null listener is passed on
            // unchanged.
            BindingAdapters.setDebouncedListener(mboundView1, OnClickBack, null)
        }
        if (dirtyFlags and 0xC4L != 0L) {
            // Each row's enabled flag goes to bindShowHideAnimated. The list is read once for both
            // rows, so they are always updated together.
            BindingAdapters.bindShowHideAnimated(mboundView10, alipayEnabled, null, null, null)
            BindingAdapters.bindShowHideAnimated(mboundView8, wepayEnabled, null, null, null)
        }
        if (dirtyFlags and 0x80L != 0L) {
            // The row listeners and the strike-through depend on no variable, so they are applied
            // only on a full rebind.
            BindingAdapters.setDebouncedListener(mboundView10, mCallback4, null)
            // strike through the original price, keeping the other paint flags
            mboundView3.getPaint().setFlags(mboundView3.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            BindingAdapters.setDebouncedListener(mboundView8, mCallback3, null)
        }
        if (dirtyFlags and 0xC8L != 0L) {
            // alipayIcon goes to mboundView11 and wepayIcon to mboundView9. Both are rewritten
            // whenever the selected channel changes.
            ImageViewBindingAdapter.setImageDrawable(mboundView11, alipayIcon)
            ImageViewBindingAdapter.setImageDrawable(mboundView9, wepayIcon)
        }
        if (dirtyFlags and 0xC2L != 0L) {
            // mboundView2 shows the real price, mboundView3 the struck-through original price and
            // mboundView4 the good's name.
            TextViewBindingAdapter.setText(mboundView2, realPriceText)
            TextViewBindingAdapter.setText(mboundView3, originalPriceText)
            TextViewBindingAdapter.setText(mboundView4, goodInfoName)
        }
        if (dirtyFlags and 0xC1L != 0L) {
            // countdown shown as minutes, seconds and hundredths of a second
            val minutes = viewModelCountDown / 60000
            // Example: 125430 ms gives 2 minutes -> "02", then 125430 % 60000 = 5430 -> 5 seconds
            // -> "05", then 125430 % 1000 = 430 -> 43 hundredths -> "43". Minutes do not wrap at
            // 60, so 6000000 ms shows "100".
            mboundView5.text = if (minutes < 10L) "0$minutes" else minutes.toString()
            val seconds = viewModelCountDown % 60000 / 1000
            mboundView6.text = if (seconds < 10L) "0$seconds" else seconds.toString()
            val millis = viewModelCountDown % 1000 / 10
            mboundView7.text = if (millis < 10L) "0$millis" else millis.toString()
        }
    }

    /**
     * sourceId is the id given to ClickCallback in the constructor. The view model is read at
     * click time, so a click before setViewModel does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            1 -> {
                // VipViewModel must be a subtype of AhzyVipViewModel for this assignment to
                // compile; selectPayChannel is called through that type.
                val viewModel: AhzyVipViewModel? = mViewModel

                if (viewModel != null) {
                    viewModel.selectPayChannel(PayChannel.WEPAY)
                }
            }
            2 -> {
                val viewModel: AhzyVipViewModel? = mViewModel

                if (viewModel != null) {
                    viewModel.selectPayChannel(PayChannel.ALIPAY)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the registration index used in executeBindings: 0 countdown, 1 selected
        // good, 2 enabled channel list, 3 selected channel. Returning true lets the base class
        // request a rebind.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelOCountDown(`object` as MutableLiveData<Long?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelOVipBack1GoodInfo(`object` as MutableLiveData<GoodInfo?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelOPayChannelEnableList(`object` as ObservableArrayList<PayChannel?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelOPayChannel(`object` as MutableLiveData<PayChannel?>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelOCountDown(ViewModelOCountDown: MutableLiveData<Long?>?, fieldId: Int): Boolean {
        // Only fieldId 0, which is a whole-value change, marks the countdown dirty. Any other id
        // returns false and triggers no rebind.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOVipBack1GoodInfo(ViewModelOVipBack1GoodInfo: MutableLiveData<GoodInfo?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOPayChannelEnableList(ViewModelOPayChannelEnableList: ObservableArrayList<PayChannel?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelOPayChannel(ViewModelOPayChannel: MutableLiveData<PayChannel?>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x8 also makes the next pass reload both pay icons.
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * There are no included layouts and no extra id-only views, so bindings holds only the
         * twelve bound views.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

}
