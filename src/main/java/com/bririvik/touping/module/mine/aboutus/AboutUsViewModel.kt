/*
 * Empty view model for AboutUsFragment, adding nothing to MYBaseViewModel.
 */
package com.bririvik.touping.module.mine.aboutus

import android.app.Application
import com.bririvik.touping.module.base.MYBaseViewModel

class AboutUsViewModel(app: Application) : MYBaseViewModel(app) {
}
