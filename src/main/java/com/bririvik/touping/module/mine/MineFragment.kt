/*
 * Builds the "mine" page on top of AhzyMineFragment. It gives the base class the version TextView,
 * a view model created through Koin, and a way to open VipFragment. After the activity is created,
 * it binds the layout. It then loads a native ad into the layout's ad view only when conditions
 * allow.
 */
package com.bririvik.touping.module.mine

import android.os.Bundle
import android.widget.TextView
import com.welsalia.common.module.mine.AhzyMineFragment
import com.bririvik.touping.databinding.FragmentMineBinding
import com.bririvik.touping.module.vip.VipFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nativead.NativeAdHelper
import app.pay2.VipManager
import app.launcher.FragmentLauncher
import app.download.AuditChecker

class MineFragment : AhzyMineFragment<FragmentMineBinding, MineViewModel>() {

    override fun getVersionView(): TextView = binding.tvVersion

    /**
     * One lazy instance is shared, so createViewModel and the data binding both get the same
     * MineViewModel.
     */
    val viewModelLazy: Lazy<MineViewModel> = viewModel()

    override fun createViewModel(): MineViewModel = viewModelLazy.value

    override fun openVip() {
        FragmentLauncher(this).start(VipFragment::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.also {
            it.lifecycleOwner = this
            it.page = this
            it.viewModel = viewModelLazy.value
        }

        // 按开关配置展示原生广告
        if (AuditChecker.isOperationEnabled("mine_native_ad") && AuditChecker.isOnline() && !VipManager.isVip(requireContext())) {
            // Reached only when the ad switch is on, the app is online and the user is not VIP.
            val helper = NativeAdHelper(requireActivity())
            helper.loadAd("b65790bf98dd54", binding.nativeAdView)
        }
    }
}
