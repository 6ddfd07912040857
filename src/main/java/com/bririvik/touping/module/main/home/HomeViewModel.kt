/*
 * Holds the home screen's state as LiveData: the logged-in user, the recording flag that
 * HomeFragment sets and reads, and network connectivity. When no network is connected at
 * construction, a coroutine waits one second and then rechecks once a second. It stops when a
 * connection appears or when pollingActive is set to false.
 */
package com.bririvik.touping.module.main.home

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import app.pay2.AhzyManager
import com.bririvik.touping.module.base.MYBaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel(app: Application) : MYBaseViewModel(app) {

    val userLiveData = MutableLiveData(AhzyManager.getLoginUser(app))
    val recordingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    // 用于查询当前网络连接状态
    val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkConnectedLiveData = MutableLiveData(false).apply {
        value = connectivityManager.activeNetworkInfo?.isConnected == true
    }
    
    // 轮询标志位
    val pollingActive = MutableLiveData(true)

    init {
        // 启动轮询检查网络状态
        if (networkConnectedLiveData.value == false) {
            launch {
                delay(1000) // 延迟1秒后开始轮询
                while (true) {
                    // The reading is stored before the exit test, so the value that ends the loop
                    // is still published to observers.
                    networkConnectedLiveData.value = connectivityManager.activeNetworkInfo?.isConnected == true
                    if (pollingActive.value == false || networkConnectedLiveData.value == true) {
                        break
                    }
                    delay(1000) // 每秒检查一次
                }
            }
        }
    }
}
