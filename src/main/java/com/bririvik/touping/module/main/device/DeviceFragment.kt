/*
 * Shows the device list, starts device discovery and turns a click on a device row into a connect
 * flow. A click first disconnects a different current device through DisconnectThenConnect, or
 * else goes straight to connect(). connect() may show an interstitial ad first, then runs login
 * with DeviceVipCheckAction as the callback. start() opens the fragment and, when given a request
 * code, adds "need_result" so the result handlers can close the activity on success.
 */
package com.bririvik.touping.module.main.device

import adswitch.AdSwitch
import ads.InterstitialAdHelper
import android.os.Bundle
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.touping.databinding.FragmentDeviceBinding
import com.bririvik.touping.module.base.MYBaseFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
import devices.DeviceListUpdater
import app.launcher.FragmentLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screen.CastController

class DeviceFragment : MYBaseFragment<FragmentDeviceBinding, DeviceViewModel>() {
    companion object {
        /**
         * A null requestCode opens the page without "need_result", so a successful connection
         * leaves the activity open.
         */
        fun start(any: Any, requestCode: Int?) {
            val launcher = FragmentLauncher(any).apply {
                requestCode?.let {
                    putArgs("need_result", true)
                    this.requestCode = it
                }
            }
            launcher.startFragment(DeviceFragment::class.java)
        }
    }

    override val viewModel: DeviceViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        // The binding passes this listener to DeviceViewModel.bindDeviceList, which attaches it to
        // every device row.
        binding.onDeviceClickListener = object : DeviceViewModel.DeviceClickListener {
            override fun onDeviceClick(deviceInfo: DeviceInfo) {
                // 根据广告开关决定展示插屏广告，还是直接登录并连接
                fun connect() {
                    // Kept as a lambda so the same step can run either as the ad callback or
                    // directly.
                    val loginAndConnect: () -> Unit = {
                        AhzyLoginActivity.runAfterLogin(
                            getLoginObserver(),
                            requireContext(),
                            callback = DeviceVipCheckAction(this@DeviceFragment, deviceInfo)
                        )
                    }
                    // The "connect_device_interstitial_ad" switch picks the path. When it is on,
                    // login and connect run after the interstitial. When it is off,
                    // login and connect run at once.
                    if (AdSwitch.isEnabled("connect_device_interstitial_ad")) {
                        InterstitialAdHelper.showInterstitialAd(
                            requireActivity(),
                            "b65790bde190e3",
                            "b65790be6ebcf1",
                            callback = loginAndConnect
                        )
                    } else {
                        loginAndConnect()
                    }
                }

                // 判断是否连接了其他设备
                if (CastController.deviceInfo.get() != null && CastController.deviceInfo.get()?.device != deviceInfo.device) {
                    // 如果已经连接了一个设备，先断开与其他设备的连接
                    CastController.instance.disconnect(DisconnectThenConnect(this@DeviceFragment, deviceInfo))
                } else {
                    // 如果没有连接其他设备，则直接连接到这个设备
                    deviceInfo.device?.let {
                        connect()
                    }
                }
            }
        }
        binding.lifecycleOwner = this
        // Discovery starts each time the activity is created, with DeviceListUpdater given as the
        // callback.
        CastController.instance.searchDevices(DeviceListUpdater(this))
    }

    override fun enableDefaultBehavior(): Boolean = false
}
