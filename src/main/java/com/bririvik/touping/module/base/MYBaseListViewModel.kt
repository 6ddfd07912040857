package com.bririvik.touping.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyListViewModel

/**
 * 基础列表ViewModel封装
 *
 */
abstract class MYBaseListViewModel<T>(app: Application) : AhzyListViewModel<T>(app) {
}
