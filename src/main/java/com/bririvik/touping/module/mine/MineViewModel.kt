/*
 * Empty subclass of AhzyMineViewModel, obtained by MineFragment through Koin.
 */
package com.bririvik.touping.module.mine

import android.app.Application
import com.welsalia.common.module.mine.AhzyMineViewModel

class MineViewModel(app: Application) : AhzyMineViewModel(app)
