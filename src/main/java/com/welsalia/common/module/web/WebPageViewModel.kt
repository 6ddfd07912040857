package com.welsalia.common.module.web

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

/**
 * 网页页 ViewModel
 */
class WebPageViewModel(app: Application) : AhzyViewModel(app)
