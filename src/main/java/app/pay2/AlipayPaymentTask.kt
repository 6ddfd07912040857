/*
 * Pays for one good through Alipay: it creates an order on the server, runs the Alipay SDK with
 * the order body, then asks the server whether the order was really paid. The first order request
 * is wrapped so that an HTTP 401 or 424 can be recovered by logging in again or refreshing the
 * auth token, with one retry of the order. The trade number is pulled from the order body, and
 * both the paid check and the payment report use it. Each outcome ends in one call to the
 * callback.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import di.ServiceLocator
import log.Logger
import retrofit2.HttpException
import java.util.regex.Pattern

/**
 * The callback gets success, an optional code and optional info. Code 10000 marks server or
 * exception failures. A failure from the SDK passes its own code through.
 */
class AlipayPaymentTask(
    private val user: User,
    private val price: Double,
    private val goodId: Long,
    private val app: Application,
    private val callback: (success: Boolean, code: Int?, info: String?) -> Unit,
    private val reducedSwitch: Boolean?,
    private val extraInfo: Map<String, Any>?,
    private val activity: Activity
) {

    /**
     * The request is rebuilt from the constructor fields on each call, so a retry sends the same
     * order data.
     */
    private fun buildPayOrderReq(): PayOrderReq = PayOrderReq(
        CommonLib.getChannelCode(app),
        null,
        goodId,
        user.packetId,
        price,
        reducedSwitch = reducedSwitch,
        extraInfo = extraInfo
    )

    suspend fun run() {
        try {
            val api = ServiceLocator.get(AhzyApi::class.java)
            // The first failure is captured rather than thrown, so its HTTP status can pick a
            // recovery path. Any path that cannot recover rethrows it to the outer catch.
            val result = runCatching {
                api.createAlipayOrder(buildPayOrderReq())
            }
            var res = result.getOrNull()
            val e = result.exceptionOrNull()
            if (e != null) {
                // A failure that is not an HttpException has a null code and falls to the last
                // else.
                val code = (e as? HttpException)?.code()
                if (code == 401) {
                    // clear the login data and log in again by the last login type
                    val application = ServiceLocator.get(Application::class.java)
                    CommonLib.clearLoginData(application)
                    when (CommonLib.getLastLoginType()) {
                        // These login types need the user's input, so the login screen is opened
                        // and this payment is given up.
                        LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                            WeChatLoginActivity.navigateToLogin(application)
                            throw e
                        }

                        LoginType.DEVICE_NUM -> {
                            if (!CommonLib.config.deviceNumLoginEnabled) throw e
                            var loggedIn = false
                            // loggedIn is read as soon as loginByDeviceNum returns, so only a result
                            // delivered before then counts as a successful login.
                            CommonLib.loginByDeviceNum { loggedIn = it }
                            if (!loggedIn) throw e
                            // Only one retry is made. If it fails, the exception goes straight to
                            // the outer catch.
                            res = api.createAlipayOrder(buildPayOrderReq())
                        }

                        LoginType.UNKNOWN -> {
                            // UNKNOWN takes the device-number path when it is enabled, and
                            // otherwise goes to the login screen.
                            if (CommonLib.config.deviceNumLoginEnabled) {
                                var loggedIn = false
                                CommonLib.loginByDeviceNum { loggedIn = it }
                                if (!loggedIn) throw e
                                res = api.createAlipayOrder(buildPayOrderReq())
                            } else {
                                WeChatLoginActivity.navigateToLogin(application)
                                throw e
                            }
                        }
                    }
                } else if (code == 424) {
                    // refresh the auth token with the stored refresh token and order again
                    val app = ServiceLocator.get(Application::class.java)
                    // The token info is stored as JSON under a fixed key in preferences named
                    // after the package. A missing key gives null, and the original error is
                    // rethrown.
                    val sp = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
                    val authTokenInfo: AuthTokenInfo? = sp.getString("sp_auth_token_info", null)?.let {
                        val adapter = ServiceLocator.get(Moshi::class.java)
                            .adapter(AuthTokenInfo::class.java)
                        adapter.fromJson(it)
                    }
                    if (authTokenInfo == null) throw e
                    // The refresh result only gates the retry. A null result rethrows the original
                    // 424 error.
                    res = CommonLib.refreshAuthToken(app, authTokenInfo.refresh_token)?.run {
                        api.createAlipayOrder(buildPayOrderReq())
                    } ?: throw e
                } else {
                    throw e
                }
            }

            // res is set here: either the first call succeeded or a retry assigned it, and every
            // other branch threw.
            val finalRes = res!!
            // The lazy group captures the shortest text before the next escaped delimiter.
            val p = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22")
            val m = p.matcher(finalRes.body)
            if (!m.find()) throw Throwable("out_trade_no not find")
            val groupStr = m.group(1)!!

            val payResult = withContext(Dispatchers.IO) {
                AlipaySdkPayTask(activity, finalRes).run()
            }
            // On failure, payResult.second holds the code and message that are passed to the
            // callback.
            if (!payResult.first) {
                CommonLib.reportError("alipay", Throwable(payResult.second?.second))
                callback(false, payResult.second?.first, payResult.second?.second)
                return
            }

            // After a 500 ms wait the server is asked about the order. An unpaid order gives code
            // 10000 with no info.
            delay(500)
            val orderPaid =
                api.queryOrderPaid(user.packetId.toString(), groupStr)
            if (!orderPaid) {
                callback(false, 10000, null)
                return
            }
            // The price is multiplied by 100 and truncated, so 12.5 becomes 1250.
            CommonLib.uploadPayEvent((price * 100).toInt())
            CommonLib.reportPayOrder(
                groupStr,
                goodId.toString(),
                "支付宝"
            )
            // User info is fetched before success is reported.
            CommonLib.fetchUserInfo(app)
            callback(true, null, null)
        } catch (e: Exception) {
            Logger.e(e, "alipay error")
            CommonLib.reportError("alipay", e)
            // For a RetrofitException the server's message is used; for anything else, the
            // exception's own message.
            if (e is RetrofitException) {
                callback(false, 10000, e.commonResponse?.msg)
            } else {
                callback(false, 10000, e.message)
            }
        }
    }

    class AlipaySdkPayTask(private val activity: Activity, private val alipayOrder: AlipayOrderResp) {

        /**
         * The result comes from the registered listener. With none registered, it is a failure
         * with code 10001.
         */
        suspend fun run(): Pair<Boolean, Pair<Int, String?>?> {
            val alipaySdk = CommonLib.aliPayListener
            val listener =
                if (alipaySdk != null) alipaySdk.pay(activity, alipayOrder.body) else null
            return listener ?: Pair(false, Pair(10001, "please register alipay plugin first!!!"))
        }
    }
}
