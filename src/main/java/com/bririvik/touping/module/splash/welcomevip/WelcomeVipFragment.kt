/*
 * Welcome-page VIP offer built on AhzyVipFragment. It gets WelcomeVipViewModel from Koin, hides
 * the base toolbar, and gives the binding the page, the view model and the lifecycle owner once
 * the activity is created.
 */
package com.bririvik.touping.module.splash.welcomevip

import android.os.Bundle
import android.view.View
import com.bririvik.touping.databinding.FragmentWelcomeVipBinding
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 欢迎页会员优惠
 */
class WelcomeVipFragment : AhzyVipFragment<FragmentWelcomeVipBinding, WelcomeVipViewModel>() {

    override val viewModel: WelcomeVipViewModel by viewModel()

    override fun shouldShowToolbar(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setPage(this)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
    }

    fun onPayClick(view: View) {
    }
}
