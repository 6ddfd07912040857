/*
 * Asks CastController to connect to the chosen device, and ConnectResultHandler receives the
 * outcome for the fragment.
 */
package com.bririvik.touping.module.main.device

import com.ykbjson.lib.screening.bean.DeviceInfo
import app.screen.CastController

class DeviceLoginAndConnectAction(private val deviceInfo: DeviceInfo, private val fragment: DeviceFragment) : () -> Unit {
    override fun invoke() {
        // 连接到选择的设备
        CastController.instance.connectDevice(
            deviceInfo,
            ConnectResultHandler(fragment, deviceInfo)
        )
    }
}
