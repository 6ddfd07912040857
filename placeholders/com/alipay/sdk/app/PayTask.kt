// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests.
// Owner: the SDK stand-ins helper (Alipay SDK). Like the stand-in, every payment ends as cancelled.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "用户中途取消", "result" to "")
}
