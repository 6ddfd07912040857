/*
 * Backs HistoryTabFragment's binding and adds nothing beyond MYBaseViewModel.
 */
package com.bririvik.touping.module.main.history

import android.app.Application
import com.bririvik.touping.module.base.MYBaseViewModel

class HistoryTabViewModel(app: Application) : MYBaseViewModel(app)
