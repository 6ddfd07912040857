/*
 * Holds the device screen's state: network status read once at creation, LiveData lists of
 * connected and discovered devices, and the connection history restored from the "device_history"
 * pref. The history list is built lazily on first access. The result handlers then add to it in
 * place and write it back as JSON. bindDeviceList is the data-binding adapter that rebuilds the
 * device rows and wires each row to the click listener.
 */
package com.bririvik.touping.module.main.device

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.bririvik.touping.R
import com.bririvik.touping.data.bean.DeviceHistoryInfo
import com.bririvik.touping.databinding.LayoutDeviceInfoBinding
import com.bririvik.touping.module.base.MYBaseViewModel
import com.squareup.moshi.Moshi
import com.ykbjson.lib.screening.bean.DeviceInfo
import converter.TypeToken
import org.koin.java.KoinJavaComponent
import prefs.getStringPrefOrDefault

class DeviceViewModel(app: Application) : MYBaseViewModel(app) {
    // 网络是否已连接
    val isConnected: MutableLiveData<Boolean>
    /**
     * Starts with no value; the result handlers copy it with !!, so something must set a list
     * before the first new device connects.
     */
    val connectedDevices: MutableLiveData<List<DeviceInfo>> = MutableLiveData()
    val discoveredDevices: MutableLiveData<List<DeviceInfo>> = MutableLiveData()

    interface DeviceClickListener {
        fun onDeviceClick(deviceInfo: DeviceInfo)
    }

    /**
     * Parsing happens on first access; a missing pref or JSON that parses to null gives an empty
     * list.
     */
    val mDeviceHistoryInfoList by lazy {
        mutableListOf<DeviceHistoryInfo>().also {
            it.addAll(
                app.getStringPrefOrDefault(
                    "device_history"
                )?.let {
                    KoinJavaComponent.inject<Moshi>(Moshi::class.java).value.adapter<List<DeviceHistoryInfo>>(object : TypeToken<List<DeviceHistoryInfo?>?>() {}.type)
                        .fromJson(it)
                } ?: emptyList())
        }
    }

    init {
        // 初始化网络连接状态，通过检查当前活动网络是否已连接来确定
        this.isConnected = MutableLiveData(
            (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
        )
    }

    companion object {
        /**
         * Data binding calls the adapter as a static method, and both attributes must be present
         * because requireAll defaults to true.
         */
        @JvmStatic
        @BindingAdapter("bindDeviceList", "bindDeviceClickListener")
        fun bindDeviceList(
            linearLayout: LinearLayout,
            deviceInfoList: List<DeviceInfo>?,
            onDeviceClickListener: DeviceClickListener?
        ) {
            // Every call clears all rows and rebuilds them, so a null list leaves the layout
            // empty.
            linearLayout.removeAllViews()
            deviceInfoList?.let {
                for (deviceInfo in deviceInfoList) {
                    val layoutDeviceInfoBinding: LayoutDeviceInfoBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(linearLayout.context),
                            R.layout.layout_device_info,
                            linearLayout,
                            false
                        )
                    layoutDeviceInfoBinding.viewModel = (deviceInfo)
                    layoutDeviceInfoBinding.root.setOnClickListener {
                        // With a null listener the rows still take clicks but do nothing.
                        onDeviceClickListener?.onDeviceClick(deviceInfo)
                    }
                    linearLayout.addView(layoutDeviceInfoBinding.root)
                }
            }
        }
    }
}
