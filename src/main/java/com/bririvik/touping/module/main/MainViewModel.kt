/*
 * View model for the main screen, with no state beyond MYBaseViewModel.
 */
package com.bririvik.touping.module.main

import android.app.Application
import com.bririvik.touping.module.base.MYBaseViewModel

class MainViewModel(app: Application) : MYBaseViewModel(app)
