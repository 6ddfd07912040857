package com.bririvik.touping.module.vip

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.launcher.FragmentLauncher
import com.bririvik.touping.databinding.FragmentVipBinding
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 会员页
 */
class VipFragment : AhzyVipFragment<FragmentVipBinding, VipViewModel>() {

    override val viewModel: VipViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        topBar?.setTitle("会员中心")
        viewModel.loadGoodList()
    }

    fun onPayClick(view: View) {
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
            fragment.activity?.finish()
        }
    }
}
