package com.welsalia.common.module.mine.accountsetting

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

/**
 * 账号管理 ViewModel
 */
class AccountSettingViewModel(app: Application) : AhzyViewModel(app)
