/*
 * Base fragment for view-model screens that turns on edge-to-edge drawing once the activity
 * exists. It also decides how the status bar area is handled: the view gets top padding under a
 * transparent bar, or, for HomeFragment, the bar is set to white with no padding. For
 * DeviceFragment it attaches the login and VIP activity-result observers to its lifecycle, so
 * their launchers are registered with the activity's result registry.
 */
package com.bririvik.touping.module.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.touping.module.main.device.DeviceFragment
import com.bririvik.touping.module.main.home.HomeFragment
import utils.StatusBarUtils

/**
 * 基础fragment封装
 *
 */
abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>() {

    /**
     * lazy defers requireActivity until first use, so this must first be read while the fragment
     * is attached.
     */
    private val loginLauncherObserver by lazy {
        AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
    }
    val vipLauncher by lazy {
        AhzyVipFragment.VipResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.enableEdgeToEdge(activity)

        // isDeviceFragment is open, so a subclass can opt into the login observer; the VIP
        // observer is tied to DeviceFragment alone.
        if (isDeviceFragment()) {
            lifecycle.addObserver(getLoginObserver())
        }
        if (this is DeviceFragment) {
            lifecycle.addObserver(vipLauncher)
        }
    }

    /**
     * The first call creates the observer, and later calls return the same instance that was added
     * to the lifecycle.
     */
    fun getLoginObserver(): AhzyLoginActivity.LoginResultLauncherLifecycleObserver {
        return loginLauncherObserver
    }

    open fun shouldPadStatusBar(): Boolean {
        return this !is HomeFragment
    }

    open fun isDeviceFragment() = (this is DeviceFragment)

    fun setupView(view: View) {
        initData()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding equal to the status bar height keeps content below the transparent bar.
        if (shouldPadStatusBar()) {
            StatusBarUtils.setStatusBarTransparent(requireActivity())
            this.view?.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0)
        } else {
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }


}
