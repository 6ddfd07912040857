/*
 * Handles the outcome of a device connection for DeviceFragment. On success it shows a toast and
 * stores the device as CastController's current device. If the device's UDN string is new, it adds
 * the device to the history list and to connectedDevices, then saves the history as JSON under
 * "device_history". When the fragment was opened with "need_result", it also returns RESULT_OK and
 * finishes the host activity. On failure it only shows a toast.
 */
package com.bririvik.touping.module.main.device

import android.app.Activity
import com.bririvik.touping.data.bean.DeviceHistoryInfo
import com.squareup.moshi.Moshi
import com.ykbjson.lib.screening.bean.DeviceInfo
import converter.TypeToken
import log.Logger
import org.koin.java.KoinJavaComponent
import prefs.ToastUtils
import prefs.putFragmentPref
import app.screen.CastController

class ConnectResultHandler(private val fragment: DeviceFragment, private val deviceInfo: DeviceInfo) : (Any?) -> Unit {
    /**
     * The argument must be a Boolean; null or any other type makes the cast throw.
     */
    override fun invoke(success: Any?) {
        // 处理连接结果
        if (success as Boolean) {
            // 连接成功
            ToastUtils.showToast(fragment, "连接成功")
            // 设置当前连接的设备
            CastController.deviceInfo.set(deviceInfo)
            // 更新设备历史记录
            if (fragment.viewModel.mDeviceHistoryInfoList.find { it.deviceIdentity == deviceInfo.device.identity.udn.identifierString } == null) {
                fragment.viewModel.mDeviceHistoryInfoList.add(
                    DeviceHistoryInfo(
                        deviceInfo.name,
                        deviceInfo.device.identity.udn.identifierString
                    )
                )
                val liveData = fragment.viewModel.connectedDevices
                // A new list is built and assigned, not mutated in place, so observers get a fresh
                // value; connectedDevices must already hold a list, since the !! throws on null.
                val list = mutableListOf<DeviceInfo>().also {
                    it.addAll(fragment.viewModel.connectedDevices.value!!)
                    it.add(deviceInfo)
                }

                // 保存设备历史记录到偏好设置
                val value = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                val type = object : TypeToken<List<DeviceHistoryInfo?>?>() {}.type
                // The whole history list is serialized each time, and DeviceViewModel parses the
                // same key back when it builds mDeviceHistoryInfoList.
                val json = value.adapter<List<DeviceHistoryInfo>>(type).toJson(fragment.viewModel.mDeviceHistoryInfoList)
                fragment.putFragmentPref("device_history", json)

                liveData.value = list
            }

            // 连接成功后，如果需要返回结果，则设置结果并关闭当前页面
            val arguments = fragment.arguments
            // A missing argument bundle or a missing key both count as false, so the page stays
            // open.
            if(arguments?.getBoolean("need_result") == true){
                val activity = fragment.activity
                // A null or finishing activity is only logged, and no result is set.
                if (activity != null && !activity.isFinishing) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    Logger.log("IntentUtils activity is null or is finishing")
                }
            }
        } else {
            // 连接失败
            ToastUtils.showToast(fragment, "连接失败")
        }
    }
}
