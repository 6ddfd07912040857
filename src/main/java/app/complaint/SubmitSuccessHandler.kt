/*
 * Ends a successful complaint submission by telling the user and running the view model's back
 * action; the response data is never read.
 */
package app.complaint

import com.welsalia.common.data.bean.VipServiceComplaintResp
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import prefs.ToastUtils

class SubmitSuccessHandler(private val model: AhzyVipServiceComplaintViewModel) {

    fun run(data: VipServiceComplaintResp) {
        // Shows the success toast, then invokes mBackAction.
        ToastUtils.show(model.appContext, "提交成功，将为您尽快处理")
        model.mBackAction.invoke()
    }
}
