/*
 * Decides what picking a device does, based on AuditChecker.isOnline(). When it is true, a VIP
 * user goes straight to DeviceLoginAndConnectAction. Anyone else sees a toast and is sent to
 * VipFragment through the fragment's vipLauncher, which keeps that same action as its success
 * callback. When it is false, the device is connected directly with a ConnectResultHandler.
 */
package com.bririvik.touping.module.main.device

import android.content.Intent
import app.download.AuditChecker
import app.pay2.AhzyManager
import app.screen.CastController
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.bririvik.touping.module.vip.VipFragment
import com.ykbjson.lib.screening.bean.DeviceInfo
import log.Logger
import prefs.ToastUtils

class DeviceVipCheckAction(
    val fragment: DeviceFragment,
    val deviceInfo: DeviceInfo
) : Function0<Unit> {
    override fun invoke() {
        if (AuditChecker.isOnline()) {
            val launcher = fragment.vipLauncher
            val context = fragment.requireContext()
            val successCallback = DeviceLoginAndConnectAction(deviceInfo, fragment)

            if (AhzyManager.isVip(context)) {
                successCallback.invoke()
            } else {
                ToastUtils.show(context, "该功能需要会员")

                // A non-null successCallback means a purchase flow is still pending, so a repeated
                // tap only logs and never launches a second screen.
                if (launcher.successCallback != null) {
                    Logger.log("please wait for the topup result")
                } else {
                    launcher.successCallback = successCallback
                    launcher.failCallback = null
                    val launchFragment = VipFragment::class.java.name
                    launcher.mGetResultLauncher.launch(Intent(context, FragmentContainActivity::class.java).also {
                        it.putExtra("INTENT_FRAGMENT_NAME", launchFragment)
                    })
                }
            }
        } else {
            CastController.connectDevice(deviceInfo, ConnectResultHandler(fragment, deviceInfo))
        }
    }
}
