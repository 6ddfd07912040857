/*
 * Holds the feedback text and contact as LiveData and submits them through a coroutine, with a
 * loading state for the length of the request and a return to the previous page on success.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.feedback.FeedbackErrorHandler
import app.feedback.SubmitFeedbackCoroutine
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import prefs.ToastUtils

/**
 * 意见反馈 ViewModel
 */
class FeedbackViewModel(app: Application, val api: AhzyApi) : AhzyViewModel(app) {
    val content = MutableLiveData("")
    val contact = MutableLiveData("")

    /** 提交成功后返回 */
    var mBackAction: () -> Unit = {}

    /** 提交反馈：内容为空时提示 */
    fun submit() {
        // Whitespace-only content such as "   " is also blank, so it is rejected before any
        // request starts.
        if (content.value.isNullOrBlank()) {
            ToastUtils.show(app, "请输入反馈内容")
            return
        }
        // onEnd hides the loading shown in onStart on both success and failure; mBackAction runs
        // only after the success toast.
        launch { SubmitFeedbackCoroutine(this@FeedbackViewModel).invoke(this) }
            .onStart { showLoading("提交中") }
            .onSuccess {
                ToastUtils.show(app, "提交成功，感谢您的反馈")
                mBackAction()
            }
            .onFail { FeedbackErrorHandler(this@FeedbackViewModel).invoke(this, it) }
            .onEnd { hideLoading() }
    }
}
