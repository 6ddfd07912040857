/*
 * Runs the VIP purchase page on top of AhzyVipFragment. On creation it wires the goods list, the
 * check-VIP button and system back, then asks the view model to load goods and starts the
 * countdown in the fragment's scope. Loaded goods reach the adapter through loadCallback, and the
 * preselected good becomes the selected one, which pay then uses. The first back press shows a
 * retention dialog instead of leaving, and closing the second dialog finishes the host activity.
 */
package com.bririvik.touping.module.vip

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.launcher.FragmentLauncher
import app.vip.GoodSelectClickListener
import app.vip.PayOnClickAction
import app.vip.VipLoadAndCheck
import app.vip.dialog.VipBackClickListener
import app.vip.dialog.VipBackDialogConfigurer
import app.vip.dialog.countdown
import com.bririvik.touping.BR
import com.bririvik.touping.R
import com.bririvik.touping.databinding.DialogVipBack1Binding
import com.bririvik.touping.databinding.DialogVipBack2Binding
import com.bririvik.touping.databinding.FragmentVipBinding
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 会员页：商品、限时倒计时、支付方式与支付；未支付离开时先弹出挽留框
 */
class VipFragment : AhzyVipFragment<FragmentVipBinding, VipViewModel>() {

    override val viewModel: VipViewModel by viewModel()

    override fun shouldShowToolbar(): Boolean = false

    /**
     * Each row of item_good is bound through BR.viewModel, and row clicks go to
     * GoodSelectClickListener.
     */
    private val goodAdapter = CommonAdapter<GoodInfoWrap>(BR.viewModel, R.layout.item_good, 0)

    /** 挽留框已弹出过 */
    private var backDialogShown = false

    @Suppress("UNCHECKED_CAST")
    private val page get() = this as AhzyVipFragment<ViewBinding, AhzyVipViewModel>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        goodAdapter.dropListener = GoodSelectClickListener(this)
        binding.goodRecyclerView.adapter = goodAdapter
        binding.root.findViewById<View>(R.id.checkVip).setOnClickListener { VipLoadAndCheck(page).invoke() }
        // Tied to the view lifecycle, so the callback is removed with the view; it routes system
        // back into the override below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        // Set before loadGoodList runs, so the result is never missed. A null list is submitted as
        // empty, and a failed load leaves the adapter as it was.
        viewModel.loadCallback = { loaded ->
            if (loaded) goodAdapter.submitList(viewModel.goodList.orEmpty().toMutableList())
        }
        // A null preselection leaves the current selection unchanged.
        viewModel.preSelectGoodInfo.observe(viewLifecycleOwner) { wrap -> wrap?.let { viewModel.selectedGoodInfo.value = it.goodInfo } }
        viewModel.loadGoodList()
        launch { countdown(viewModel) }
    }

    fun onPayClick(view: View) {
        // Does nothing until a good has been preselected.
        val good = viewModel.preSelectGoodInfo.value?.goodInfo ?: return
        PayOnClickAction(page, null, good).invoke()
    }

    /** 返回：第一次弹出挽留框，之后离开 */
    override fun onBackPressed() {
        if (backDialogShown) {
            super.onBackPressed()
            return
        }
        // Set before the dialog is shown, so the next back press leaves through
        // super.onBackPressed.
        backDialogShown = true
        CommonBindDialog<DialogVipBack1Binding>().apply(VipBackDialogConfigurer(this)).show(this)
    }

    /** 第二个挽留框（最后一次优惠），关闭后离开会员页 */
    fun showBackDialog() {
        CommonBindDialog<DialogVipBack2Binding>().apply {
            OooOOOo(R.style.FullScreenDialogStyle)
            OooOOOO(0.86f)
            layoutId = R.layout.dialog_vip_back2
            // Neither outside taps nor the back key close this dialog; it closes through the back
            // control that VipBackClickListener handles.
            setCancelOutside(false)
            setDialogCancelable(false)
            bindView { dialogBinding, dialog ->
                dialogBinding.lifecycleOwner = this@VipFragment
                dialogBinding.page = this@VipFragment
                dialogBinding.viewModel = viewModel
                dialogBinding.onClickBack = VipBackClickListener(dialog, this@VipFragment)
            }
        }.show(this)
    }

    companion object {
        /** 打开会员页 */
        @JvmStatic
        fun startVipPage(activity: Activity) {
            FragmentLauncher(activity).startFragment(VipFragment::class.java)
        }

        /** 挽留框关闭后 */
        @JvmStatic
        fun onBackDialogClosed(fragment: Fragment) {
            // Finishes the whole host activity rather than popping one fragment; nothing happens
            // if the fragment is detached.
            fragment.activity?.finish()
        }
    }
}
