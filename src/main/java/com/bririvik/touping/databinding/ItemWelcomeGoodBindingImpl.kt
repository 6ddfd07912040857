/*
 * Binds one product row in the welcome list to a GoodInfoWrap: the select flag drives the card's
 * background, stroke and text colours, and goodInfo supplies the name and price text. Changes
 * reach the views through the dirtyFlags bits: bit 1 when the observed select changes, bit 2 when
 * a new view model is set, and bit 4 from invalidateAll. Each setter or listener only sets its bit
 * and asks for a rebind. executeBindings later takes the whole set of bits, reads the model and
 * writes only the views those bits cover.
 */
package com.bririvik.touping.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ui.binding.BindingAdapters
import com.bririvik.touping.BR
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class ItemWelcomeGoodBindingImpl : ItemWelcomeGoodBinding {

    /**
     * Begins with every bit set; the constructor's invalidateAll then replaces it with 4, so the
     * first pass always binds everything.
     */
    private var dirtyFlags: Long = -1

    private val mboundView0: FrameLayout
    private val mboundView1: QMUIRoundLinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds)
    )

    /**
     * The 1 passed to super reserves a single observable slot, which is slot 0 and is used for
     * viewModel.select.
     */
    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(component, view, 1) {
        mboundView0 = bindings[0] as FrameLayout
        // Clears the tag that mapBindings used to find this view, so the bound views no longer
        // carry binding tags.
        mboundView0.tag = null
        mboundView1 = bindings[1] as QMUIRoundLinearLayout
        mboundView1.tag = null
        mboundView2 = bindings[2] as TextView
        mboundView2.tag = null
        mboundView3 = bindings[3] as TextView
        mboundView3.tag = null
        mboundView4 = bindings[4] as TextView
        mboundView4.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0.toLong()
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration, so slot 0 is always the select
     * ObservableBoolean.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelSelect(`object` as ObservableBoolean, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSelect(ViewModelSelect: ObservableBoolean, fieldId: Int): Boolean {
        // Field id 0 means the whole observable changed, which is what ObservableBoolean reports
        // on set; only then is bit 1 marked and a rebind asked for.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Returns false for any variable id other than viewModel, so the caller can tell that it was
     * not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.viewModel ->
                setViewModel(variable as GoodInfoWrap?)

            else ->
                variableSet = false
        }
        return variableSet
    }

    /**
     * The views are not touched here; bit 2 makes the next executeBindings re-read both colours
     * and text.
     */
    override fun setViewModel(Viewmodel: GoodInfoWrap?) {
        mViewModel = Viewmodel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during this pass sets
     * fresh bits and gets its own pass.
     */
    public override fun executeBindings() {
        var count: Long
        synchronized(this) {
            count = dirtyFlags
            dirtyFlags = 0
        }
        var viewModelGoodInfoRealPrice = 0.0
        val viewModel1 = mViewModel
        var viewModelGoodInfoName: String? = null
        var viewModelBackground = 0
        val viewModelTextColor: Int
        val drawableStrokeColor: Int
        val javaLangStringViewModelPrice: String?

        var btm: Long = 7
        // Mask 7 covers all three bits, so colours are recomputed on any change, including a
        // select toggle alone.
        if (btm and count != 0L) {
            var viewModelSelect: ObservableBoolean? = null

            if (viewModel1 != null) {
                viewModelSelect = viewModel1.select
            }

            // Moves the slot 0 listener onto the current select object, so the old model's flag
            // stops notifying; a null model leaves nothing registered.
            updateRegistration(0, viewModelSelect)

            var viewModelSelected = false
            if (viewModelSelect != null) {
                // read viewModel.select
                viewModelSelected = viewModelSelect.get()
            }
            if (btm and count != 0L) {
                if (viewModelSelected) {
                    count = count or 16L
                    count = count or 64L
                    count = count or 256L
                } else {
                    count = count or 8L
                    count = count or 32L
                    count = count or 128L
                }
            }

            viewModelTextColor = Color.parseColor(if (viewModelSelected) "#FFFF4D4D" else "#FF333333")
            drawableStrokeColor = Color.parseColor(if (viewModelSelected) "#FF78A0FF" else "#FFD9D9D9")
            viewModelBackground = Color.parseColor(if (viewModelSelected) "#FFF3F6FD" else "#FFFFFF")

            val btn: Long = 6
            // Mask 6 leaves out bit 1: a select toggle alone (flags = 1, and 1 & 6 = 0) recolours
            // the row but does not re-read the name or price.
            if (btn and count != 0L) {
                var goodInfo: GoodInfo? = null
                if (viewModel1 != null) {
                    // read viewModel.goodInfo
                    goodInfo = viewModel1.goodInfo
                }
                if (goodInfo != null) {
                    // read viewModel.goodInfo.name
                    viewModelGoodInfoName = goodInfo.name
                    viewModelGoodInfoRealPrice = goodInfo.realPrice
                }

                // A realPrice of 9.9 gives "9.9"; with no goodInfo the price stays 0.0 and shows
                // as "0.0".
                javaLangStringViewModelPrice = "" + viewModelGoodInfoRealPrice
            } else {
                javaLangStringViewModelPrice = null
            }
        } else {
            // With no bits set, none of the view blocks below run, so these values are never
            // applied.
            javaLangStringViewModelPrice = null
            viewModelTextColor = 0
            drawableStrokeColor = 0
        }
        btm = 7
        if (btm and count != 0L) {

            BindingAdapters.setRoundButtonBgColor(this.mboundView1, viewModelBackground)

            // keep the drawable's current stroke width and only swap the stroke color
            val roundDrawable = this.mboundView1.background as QMUIRoundButtonDrawable
            val strokeColor = ColorStateList.valueOf(drawableStrokeColor)
            val strokeWidth = roundDrawable.strokeWidth
            roundDrawable.setStrokeData(strokeWidth, strokeColor)
            roundDrawable.setStroke(strokeWidth, strokeColor)

            this.mboundView3.setTextColor(viewModelTextColor)

            // mboundView4 also receives the price text in the mask 6 block, so the same view gets
            // both the colour and the price.
            this.mboundView4.setTextColor(viewModelTextColor)

        }
        btm = 6
        if (btm and count != 0L) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodInfoName)

            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringViewModelPrice)

        }
    }

    companion object {
        /**
         * No included layouts and no id lookups: all five bound views are found by their binding
         * tags.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

}
