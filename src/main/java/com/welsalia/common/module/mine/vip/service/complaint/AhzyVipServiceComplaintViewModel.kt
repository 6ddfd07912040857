/*
 * Collects the pay type, order number, phone and category index for a membership complaint and
 * submits them through a coroutine, with the amount and content passed in. The response goes to a
 * success handler, and a failure goes to an error handler. categoryMap uses nullable Int keys, so
 * a selectedCategory value can be looked up directly; null or any index outside 0..3 finds no
 * category.
 */
package com.welsalia.common.module.mine.vip.service.complaint

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.complaint.SubmitComplaintCoroutine
import app.complaint.SubmitErrorHandler
import app.complaint.SubmitSuccessHandler
import com.welsalia.common.data.bean.VipServiceComplaintResp
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi

/**
 * 会员服务投诉 ViewModel：订单的支付方式与单号、联系电话、投诉类别（弹出框中选择）
 */
class AhzyVipServiceComplaintViewModel(app: Application, val api: AhzyApi) : AhzyViewModel(app) {

    val payType = MutableLiveData<String?>()
    val payOrderId = MutableLiveData<String?>()
    val tel = MutableLiveData<String?>()

    /** 选中的类别在弹出框中的位置 */
    val selectedCategory = MutableLiveData<Int>()

    /** 弹出框中的位置与类别 */
    val categoryMap: Map<Int?, String> = mapOf(0 to "重复扣费", 1 to "会员未到账", 2 to "申请退款", 3 to "其他")

    /** 提交成功后返回 */
    var mBackAction: () -> Unit = {}

    /** 提交投诉：金额与内容 */
    fun submit(amount: Float, content: String) {
        // The success value is cast to VipServiceComplaintResp before it reaches the handler, so
        // any other result type throws ClassCastException inside onSuccess.
        launch { SubmitComplaintCoroutine(this@AhzyVipServiceComplaintViewModel, amount, content).run() }
            .onSuccess { SubmitSuccessHandler(this@AhzyVipServiceComplaintViewModel).run(it as VipServiceComplaintResp) }
            .onFail { SubmitErrorHandler(this@AhzyVipServiceComplaintViewModel).run() }
    }
}
