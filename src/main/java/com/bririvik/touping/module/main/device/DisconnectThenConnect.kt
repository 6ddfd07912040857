/*
 * Runs after a disconnect attempt. On success it clears CastController's current device, then
 * sends the stored device to the device page's click listener so it connects like a tapped row; on
 * failure it does nothing.
 */
package com.bririvik.touping.module.main.device

import app.screen.CastController
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 * 断开当前设备后，按点击设备的流程连接新设备
 */
class DisconnectThenConnect(
    private val fragment: DeviceFragment,
    private val deviceInfo: DeviceInfo
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            CastController.deviceInfo.set(null)
            fragment.binding.onDeviceClickListener?.onDeviceClick(deviceInfo)
        }
    }
}
