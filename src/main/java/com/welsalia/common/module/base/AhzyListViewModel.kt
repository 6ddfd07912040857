/*
 * Gives list view models loadData and startPage, both of which just call the base reload.
 */
package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.list.BaseListViewModel

/**
 * 业务列表 ViewModel 基类
 */
abstract class AhzyListViewModel<T>(app: Application) : BaseListViewModel<T>(app) {

    /** 首次加载列表 */
    fun loadData() = reload()

    fun startPage() = reload()
}
