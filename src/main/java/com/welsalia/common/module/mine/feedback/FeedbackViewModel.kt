package com.welsalia.common.module.mine.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi

/**
 * 意见反馈 ViewModel
 */
class FeedbackViewModel(app: Application, val api: AhzyApi) : AhzyViewModel(app) {
    val content = MutableLiveData("")
    val contact = MutableLiveData("")
}
