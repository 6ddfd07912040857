/*
 * Runs an Alipay payment for an order string and reduces the SDK result to a success flag, plus a
 * status code and memo on failure. payV2 returns its result map synchronously, and pay does not
 * switch dispatcher, so the calling coroutine's thread is the one that waits.
 */
package app.pay

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import log.Logger
import payment.AlipaySdk
import paysupport.ActivityIntentBuilder

class AliPayHandler : AlipaySdk {
    override suspend fun pay(activity: Activity, orderInfo: String): Pair<Boolean, Pair<Int, String?>?> {
        val payTask = PayTask(activity)
        val payV2 = payTask.payV2(orderInfo, true)
        // ActivityIntentBuilder wraps the raw result map and supplies resultStatus and memo.
        val payResult = ActivityIntentBuilder(payV2)
        val resultStatus: String = payResult.resultStatus
        return if (TextUtils.equals(resultStatus, "9000")) { //状态码 9000 表示支付成功
            true to null
        } else {
            // A failure logs the whole result with the order; for example, status "6001" returns
            // false to (6001 to memo).
            Logger.error("aliPay error: " + payResult + ", orderInfo: " + orderInfo)
            // 状态码无法解析为数字时按 10000 处理
            false to (resultStatus.toIntOrNull().let { it ?: 10000 } to payResult.memo)
        }
    }
}
