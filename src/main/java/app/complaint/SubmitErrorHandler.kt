/*
 * Tells the user that a complaint submission failed with a toast, using the view model's
 * application context.
 */
package app.complaint

import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import prefs.ToastUtils

/**
 * 提交失败时提示
 */
class SubmitErrorHandler(private val model: AhzyVipServiceComplaintViewModel) {
    fun run() {
        // Only shows a toast; the screen stays open for a retry.
        ToastUtils.show(model.appContext, "提交失败，请稍后重试")
    }
}
