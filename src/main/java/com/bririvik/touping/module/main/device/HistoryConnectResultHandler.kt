/*
 * Applies a connection outcome the same way ConnectResultHandler does. Success shows a toast, sets
 * the current CastController device, and records a device with a new UDN in the history and
 * connectedDevices, saving the history. It then returns RESULT_OK and finishes the activity when
 * "need_result" is set. Failure only shows a toast.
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

class HistoryConnectResultHandler(private val fragment: DeviceFragment, private val deviceInfo: DeviceInfo) : (Any?) -> Unit {
    /**
     * The outcome is cast to Boolean, so null or any non-Boolean value throws.
     */
    override fun invoke(success: Any?) {
        // 处理连接结果
        if (success as Boolean) {
            // 连接成功
            ToastUtils.showToast(fragment, "连接成功")
            // 设置当前连接的设备
            CastController.deviceInfo.set(deviceInfo)
            // Devices already in the history skip the update and save, yet still reach the result
            // step below.
            if (fragment.viewModel.mDeviceHistoryInfoList.find { it.deviceIdentity == deviceInfo.device.identity.udn.identifierString } == null) {
                fragment.viewModel.mDeviceHistoryInfoList.add(
                    DeviceHistoryInfo(
                        deviceInfo.name,
                        deviceInfo.device.identity.udn.identifierString
                    )
                )
                val liveData = fragment.viewModel.connectedDevices
                // A fresh list is assigned at the end so observers see a new value; the !! needs
                // connectedDevices to hold a list already.
                val list = mutableListOf<DeviceInfo>().also {
                    it.addAll(fragment.viewModel.connectedDevices.value!!)
                    it.add(deviceInfo)
                }

                // 保存设备历史记录到偏好设置
                val value = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                val type = object : TypeToken<List<DeviceHistoryInfo?>?>() {}.type
                val json = value.adapter<List<DeviceHistoryInfo>>(type).toJson(fragment.viewModel.mDeviceHistoryInfoList)
                // The key matches the one DeviceViewModel reads back, and the full list is
                // rewritten each time.
                fragment.putFragmentPref("device_history", json)

                liveData.value = list
            }

            // 连接成功后，如果需要返回结果，则设置结果并关闭当前页面
            val arguments = fragment.arguments
            if(arguments?.getBoolean("need_result") == true){
                val activity = fragment.activity
                // A missing or finishing activity is only logged, and no result is set.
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
