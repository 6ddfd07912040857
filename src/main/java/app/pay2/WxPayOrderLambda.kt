/*
 * Confirms a WeChat prepay order and reports it. After waiting half a second it asks the server
 * whether the prepay id went through. On success it records the pay event and order, refreshes
 * user info and signals success; otherwise it fails the callback.
 */
package app.pay2

import android.app.Application
import com.welsalia.common.data.bean.SignMap
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import log.Logger

class WxPayOrderLambda(
    private val ahzyApi: AhzyApi,
    private val orderResp: SignMap,
    private val price: Double,
    private val outTradeNo: String,
    private val goodId: Long,
    private val app: Application,
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val errCode: Int?
) {
    suspend operator fun invoke() {
        try {
            delay(500)
            val transaction = ahzyApi.checkPrepay(orderResp.prepayid)
            if (!transaction) {
                callback(false, 10000, null)
                return
            }

            // Price becomes an integer in hundredths, rounded to the nearest: 0.29 gives 29.
            AhzyManager.instance.uploadPayEvent(goodPrice = (price * 100).roundToInt())
            AhzyManager.instance.reportPayOrder(outTradeNo = outTradeNo, productId = goodId.toString(), payMethod = "微信")
            AhzyManager.instance.fetchUserInfo(app)
            callback(true, null, null)
        } catch (e: Exception) {
            Logger.instance.logError(e, "order fail")
            AhzyManager.instance.reportError("wepay", e)
            // Any exception, even from the reporting calls after a passed check, fails with the
            // constructor's errCode and the exception message.
            callback(false, errCode, e.message)
        }
    }
}
