package com.bririvik.touping.module.splash.welcomevip

import android.app.Application
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

/**
 * 欢迎页会员优惠的 ViewModel
 */
class WelcomeVipViewModel(app: Application) : AhzyVipViewModel(app)
