package com.bririvik.touping.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

/**
 * 基础ViewModel封装
 *
 */
open class MYBaseViewModel(app: Application) : AhzyViewModel(app) {
}
