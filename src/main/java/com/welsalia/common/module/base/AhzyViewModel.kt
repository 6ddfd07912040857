package com.welsalia.common.module.base

import android.app.Application
import app.PageState
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.PageStateType

/**
 * 业务 ViewModel 基类：加载中提示
 */
open class AhzyViewModel(app: Application) : BaseViewModel(app) {

    fun showLoading(msg: String? = null) {
        stateLiveData().value = PageState(PageStateType.LOADING, msg)
    }

    fun hideLoading() = refreshState()

    fun refreshState() {
        stateLiveData().value = PageState(PageStateType.NORMAL)
    }
}
