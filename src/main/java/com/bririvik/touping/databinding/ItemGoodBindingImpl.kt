/*
 * Binds one product item view to a GoodInfoWrap, styling it by the wrap's select flag and filling
 * its texts from goodInfo. setViewModel and changes to the select ObservableBoolean OR bits into
 * mDirtyFlags (0x1 select, 0x2 view model, 0x4 full refresh), and executeBindings takes and clears
 * them and updates only the affected views. Selection drives the background, text colours and the
 * image's visibility, while goodInfo drives the name, prices and bottom-copy button.
 */
package com.bririvik.touping.databinding

import ui.binding.BindingAdapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter

import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * The 1 passed to the superclass is the single observable slot, used for select.
 */
class ItemGoodBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemGoodBinding(bindingComponent, root, 1) {

    // Field Descriptors
    private var mDirtyFlags: Long = -1L
    /**
     * Views come from slots 0–7 of the bindings array; this layout has no id-only views, so
     * sViewsWithIds is null and the array has 8 slots.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: QMUIRoundButton
    private val mboundView7: ImageView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    )

    init {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as TextView
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as QMUIRoundButton
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as ImageView
        mboundView7.setTag(null)
        setRootTag(root)
        // The first bind runs with only 0x4 set, which satisfies every mask below and applies the
        // strike-through.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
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
        if (BR.viewModel == variableId) {
            setViewModel(variable as GoodInfoWrap?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: GoodInfoWrap?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.viewModel)
        // Bit 0x2 is in both 0x7 and 0x6, so a new wrap re-reads both the selection and goodInfo.
        super.requestRebind()
    }


    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the select flag registered in executeBindings; other slots return false.
            0 -> return onChangeViewModelSelect(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSelect(ViewModelSelect: ObservableBoolean?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the selection dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Copying and clearing under the lock means updates arriving mid-pass set new bits and
            // lead to another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelRealPrice = 0.0
        var viewModelSelectGet = false
        var viewModelSelect: ObservableBoolean? = null
        var colorToParseColorUFFF513B = 0
        var viewModelOriginalPrice: Double? = null
        var viewModelBottomCopy: String? = null
        var viewModelGoodInfoName: String? = null
        var colorToParseColorUFF4F0E06 = 0
        var origin: String? = null
        var drawable: Drawable? = null
        var viewModelBottomCopyNotEmpty = false
        var sEmpty: String? = null
        var viewModel = mViewModel
        var goodInfo: GoodInfo? = null
        // Selection-dependent values are recomputed for any dirty bit, since 0x7 covers all three.
        if ((dirtyFlags and 0x7L) != 0L) {

            if (viewModel != null) {
                // read viewModelSelect
                viewModelSelect = viewModel.select
            }
            // Re-points slot 0 at the current select observable, dropping the observer on a
            // previous wrap's flag; a null wrap leaves viewModelSelectGet false, so the item is
            // drawn unselected.
            updateRegistration(0, viewModelSelect)
            if (viewModelSelect != null) {
                // read viewModelSelect.get()
                viewModelSelectGet = viewModelSelect.get()
            }
            if ((dirtyFlags and 0x7L) != 0L) {
                // Example: select true sets local bits 0x10, 0x40 and 0x100 and picks the selected
                // colours and bg_good_selected; false sets 0x8, 0x20 and 0x80 and the unselected
                // set. These bits live only in the local copy.
                if (viewModelSelectGet) {
                    dirtyFlags = dirtyFlags or 0x10L
                    dirtyFlags = dirtyFlags or 0x40L
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                    dirtyFlags = dirtyFlags or 0x20L
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }

            colorToParseColorUFFF513B = Color.parseColor(if (viewModelSelectGet) "#FF513B" else "#FF000000")
            colorToParseColorUFF4F0E06 = Color.parseColor(if (viewModelSelectGet) "#FF4F0E06" else "#FF454545")
            drawable = if (viewModelSelectGet)
                AppCompatResources.getDrawable(mboundView1.context, R.drawable.bg_good_selected)
            else
                AppCompatResources.getDrawable(mboundView1.context, R.drawable.bg_good_unselected)
            // goodInfo is read only when the wrap changed or on full refresh; a select toggle
            // alone (0x1) skips this and leaves the texts as they are.
            if ((dirtyFlags and 0x6L) != 0L) {
                if (viewModel != null) {
                    goodInfo = viewModel.goodInfo
                }
                // With no goodInfo the locals keep their defaults: name and bottom copy null,
                // realPrice 0.0, originalPrice null.
                if (goodInfo != null) {
                    // read viewModelGoodInfo.originalPrice
                    viewModelOriginalPrice = goodInfo.originalPrice
                    // read viewModelGoodInfo.name
                    viewModelGoodInfoName = goodInfo.name
                    // read viewModelGoodInfo.realPrice
                    viewModelRealPrice = goodInfo.realPrice
                    // read viewModelGoodInfo.bottomCopy
                    viewModelBottomCopy = goodInfo.bottomCopy
                }
                // Prices become text by string concatenation, so realPrice 12.5 shows as "12.5"
                // and the default 0.0 as "0.0"; a null originalPrice is appended as the text
                // "null" after the fixed prefix.
                origin = "原价" + viewModelOriginalPrice
                sEmpty = "" + viewModelRealPrice
                // read !viewModelGoodInfo.bottomCopy.empty()
                viewModelBottomCopyNotEmpty = !(viewModelBottomCopy?.isEmpty() ?: true)
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView1, drawable)
            // mboundView2 and mboundView5 share one colour pair, mboundView3 and mboundView4 the
            // other.
            this.mboundView2.setTextColor(colorToParseColorUFF4F0E06)
            this.mboundView3.setTextColor(colorToParseColorUFFF513B)
            this.mboundView4.setTextColor(colorToParseColorUFFF513B)
            this.mboundView5.setTextColor(colorToParseColorUFF4F0E06)
            // The image is shown only while the item is selected.
            BindingAdapters.bindShowHideAnimated(mboundView7, viewModelSelectGet, null, null, null)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodInfoName)
            TextViewBindingAdapter.setText(this.mboundView4, sEmpty)
            TextViewBindingAdapter.setText(this.mboundView5, origin)
            TextViewBindingAdapter.setText(this.mboundView6, viewModelBottomCopy)
            // The button's visibility follows whether the bottom copy has text; its text is still
            // set just above when empty.
            with(BindingAdapters) { mboundView6.animateVisibility(viewModelBottomCopyNotEmpty, null, null, null, 4) }
        }
        // Runs only when bit 0x4 is set, that is after invalidateAll; setViewModel and select
        // changes do not reapply it, and nothing here clears the flag.
        if ((dirtyFlags and 0x4L) != 0L) {
            // strike through the original price, keeping the other paint flags
            mboundView5.getPaint().setFlags(mboundView5.getPaint().getFlags() or 16)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Null because this layout has no views that are reached only by id.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }
}
