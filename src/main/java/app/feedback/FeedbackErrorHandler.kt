/*
 * Handles a failed feedback submission by showing a fixed toast through the view model's app
 * context; the scope and throwable are ignored.
 */
package app.feedback

import prefs.ToastUtils
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope

class FeedbackErrorHandler(
    private val viewModel: FeedbackViewModel
) {

    suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        ToastUtils.show(viewModel.app, "提交失败，请稍后再试")
    }
}
