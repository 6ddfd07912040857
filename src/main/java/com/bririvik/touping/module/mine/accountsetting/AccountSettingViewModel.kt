/*
 * Empty view model for AccountSettingFragment, inheriting everything from MYBaseViewModel.
 */
package com.bririvik.touping.module.mine.accountsetting

import android.app.Application
import com.bririvik.touping.module.base.MYBaseViewModel

class AccountSettingViewModel(app: Application) : MYBaseViewModel(app)
