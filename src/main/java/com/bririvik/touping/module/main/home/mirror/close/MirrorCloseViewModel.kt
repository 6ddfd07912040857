package com.bririvik.touping.module.main.home.mirror.close

import android.app.Application
import com.bririvik.touping.module.base.MYBaseViewModel

/**
 * 屏幕镜像结束页的 ViewModel
 */
class MirrorCloseViewModel(app: Application) : MYBaseViewModel(app)
