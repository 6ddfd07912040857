/*
 * Holds the logged-in user and a has-update flag, both read from AhzyManager on creation and again
 * on each refresh.
 */
package com.welsalia.common.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.pay2.AhzyManager
import app.pay2.AppInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.base.AhzyViewModel

/**
 * "我的"页 ViewModel：当前用户与是否有新版本
 */
open class AhzyMineViewModel(app: Application) : AhzyViewModel(app) {

    val userLiveData = MutableLiveData<User?>()

    val hasUpdate = MutableLiveData<Boolean>()

    init {
        refresh()
    }

    /** 重新读取登录用户与更新信息 */
    fun refresh() {
        userLiveData.value = AhzyManager.getLoginUser(app)
        // Example: an update versionCode of 12 against an app versionCode of 11 gives true. With
        // no update info the expression is null, and null == true is false.
        hasUpdate.value = AhzyManager.updateInfo?.let { it.versionCode > (app as AppInfo).versionCode } == true
    }
}
