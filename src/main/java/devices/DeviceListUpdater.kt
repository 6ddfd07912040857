/*
 * Publishes each discovered device list to the view model, then builds the connected list from the
 * device history. Each history entry maps to the discovered device with the same UDN, or else to a
 * DeviceInfo that holds only its name.
 */
package devices

import androidx.lifecycle.MutableLiveData
import com.bririvik.touping.module.main.device.DeviceFragment
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 * 发现设备回调：设备列表刷新，按历史记录建立设备列表，未发现的历史设备以仅含名称的 DeviceInfo 占位
 */
class DeviceListUpdater(private val fragment: DeviceFragment) : (List<DeviceInfo>) -> Unit {
    override fun invoke(devices: List<DeviceInfo>) {
        (fragment.viewModel.discoveredDevices as MutableLiveData<List<DeviceInfo>>).value = devices
        val connected = ArrayList<DeviceInfo>()
        fragment.viewModel.mDeviceHistoryInfoList.forEach { local ->
            val matched = devices.find { it.device.identity.udn.identifierString == local.deviceIdentity }
            val device = matched ?: DeviceInfo().apply { name = local.name }
            connected.add(device)
        }
        // The result keeps history order and length, and discovered devices missing from history
        // are left out.
        fragment.viewModel.connectedDevices.value = connected
    }
}
