/*
 * Runs one Alipay purchase for the given goods. It asks the server for an order; if that fails
 * with HTTP 401 it tries to log in again, and with 424 it refreshes a stored auth token, retrying
 * the order request once when recovery succeeds. It then takes out_trade_no from the order body
 * and hands the body to the registered Alipay listener on the IO dispatcher. After a reported
 * success it waits briefly, checks the result with the server and reports the payment. Outcomes
 * reach the caller through callback(success, code, message), and any exception caught in start
 * becomes a failure with code 10000.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import log.Logger
import retrofit2.HttpException
import java.util.regex.Pattern
import kotlin.math.round

class AlipayPaymentFlow(
    private val app: Application,
    private val goodInfo: GoodInfo,
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val extraInfo: Map<String, Any?>,
    private val activity: Activity,
) {
    // 挂起函数：执行支付宝支付流程
    suspend fun start() {
        try {
            val api = ServiceLocator.get(AhzyApi::class.java)
            var aliOrder: AlipayOrderResp? = null
            // A local function, so the same order request can be sent again after login or token
            // recovery. Casting app to AhzyParamsProvider throws if the Application does not
            // implement it, and the outer catch handles that.
            suspend fun requestAlipayOrder(): AlipayOrderResp = api.createAlipayOrder(
                PayOrderReq(
                    channelCode = AhzyManager.instance.getChannelCode(app),
                    packageName = null,
                    goodsId = goodInfo.id,
                    activityChannelCode = null,
                    realPayPrice = goodInfo.realPrice,
                    costId = null,
                    platformChannel = (app as AhzyParamsProvider).channelName,
                    cutPrice = goodInfo.discountPrice,
                    extraInfo = extraInfo,
                )
            )
            // Only the first request is guarded here. A failed retry inside onFailure, and every
            // rethrow, propagates to the outer catch.
            runCatching { requestAlipayOrder() }.onSuccess {
                aliOrder = it
            }.onFailure {
                // 401 path: stored login data is cleared first, then the last login type decides
                // whether an automatic device-number login can be tried.
                if (it is HttpException && it.code() == 401) {
                    val application = ServiceLocator.get(Application::class.java)
                    run {
                        AhzyManager.instance.clearLoginData(application)
                        // 根据上次登录方式进行处理
                        when (AhzyManager.instance.getLastLoginType()) {
                            // These login types open the login screen and still fail this payment,
                            // so the user must start the purchase again after logging in.
                            LoginType.QQ,
                            LoginType.HUAWEI,
                            LoginType.WECHAT,
                            LoginType.PHONE -> {
                                // 需要重新登录但是没登录
                                WeChatLoginActivity.LoginNavigator.launch(
                                    context = application
                                )
                                throw it
                            }
                            LoginType.DEVICE_NUM -> {
                                if (AhzyManager.config.deviceNumLoginEnabled) {
                                    var loginResult = false
                                    // Inside this lambda, it is the login result, while throw it
                                    // below refers to the original HTTP error. loginResult stays
                                    // false unless the lambda has run by the time loginByDeviceNum
                                    // returns.
                                    AhzyManager.instance.loginByDeviceNum {
                                        loginResult = it
                                    }

                                    if (loginResult) {
                                        aliOrder = requestAlipayOrder()
                                    } else {
                                        throw it
                                    }
                                } else {
                                    throw it
                                }

                            }
                            // Same as DEVICE_NUM, except that when device-number login is disabled
                            // the login screen is opened before failing.
                            LoginType.UNKNOWN -> {
                                if (AhzyManager.config.deviceNumLoginEnabled) {
                                    var loginResult = false
                                    AhzyManager.instance.loginByDeviceNum {
                                        loginResult = it
                                    }

                                    if (loginResult) {
                                        aliOrder = requestAlipayOrder()
                                    } else {
                                        throw it
                                    }
                                } else {
                                    WeChatLoginActivity.LoginNavigator.launch(
                                        context = application
                                    )
                                    throw it
                                }
                            }
                        }
                    }
                } else if (it is HttpException && it.code() == 424) {
                    // 处理Auth过期
                    val application = ServiceLocator.get(Application::class.java)
                    run {
                        // Preferences are named after the package name, and the token JSON sits
                        // under the key sp_auth_token_info.
                        val sp = application.getSharedPreferences(
                            application.packageName,
                            Context.MODE_PRIVATE
                        )
                        val authTokenJson = sp.getString(
                            "sp_auth_token_info",
                            null
                        )
                        val authTokenInfo = if (authTokenJson != null) {
                            val moshi = ServiceLocator.get(Moshi::class.java)
                            val jsonAdapter = moshi.adapter(AuthTokenInfo::class.java)
                            // A missing key and JSON that parses to null are handled the same way:
                            // the original error is rethrown.
                            jsonAdapter.fromJson(authTokenJson)
                        } else {
                            null
                        }


                        if (authTokenInfo != null) {
                            // A non-null result from refreshAuthToken counts as a successful
                            // refresh. Only then is the order requested a second time.
                            if (AhzyManager.instance.refreshAuthToken(
                                    application,
                                    authTokenInfo.refresh_token
                                ) != null
                            ) {
                                aliOrder = requestAlipayOrder()
                            } else {
                                throw it
                            }
                        } else {
                            throw it
                        }
                    }
                } else {
                    throw it
                }
            }
            // 说明访问成功
            val aliPayOrder = aliOrder!!
            // The pattern matches the URL-encoded form of "out_trade_no":"…",": for example
            // …out_trade_no%22%3A%22ABC%22%2C%22… yields ABC. If the field is not followed by
            // another field, there is no match and the payment fails.
            val m = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22").matcher(aliPayOrder.body)
            var outTradeNo = ""
            if (m.find()) {
                outTradeNo = m.group(1)!!
            } else {
                throw Exception("out_trade_no not find")
            }
            // Switch context to IO thread
            val ret = withContext(Dispatchers.IO) {
                // If no listener is registered, this gives failure code 10001 and the payment SDK
                // is never called.
                val ret = AhzyManager.aliPayListener?.pay(activity, aliPayOrder.body)
                    ?: Pair(false, Pair(10001, "please register alipay plugin first!!!"))
                ret
            }
            // A failure reported by the SDK is passed on with the listener's own code and message.
            if (!ret.first) {
                AhzyManager.instance.reportError("alipay", Throwable(ret.second?.second))
                callback(false, ret.second?.first, ret.second?.second)
            } else {
                // 说明支付成功
                delay(500)
                // 支付成功后查询一下支付结果
                val packetId = AhzyManager.instance.getCurrentUser(app)!!.packetId

                val queryResult =
                    api.queryPayResult(packetId.toString(), outTradeNo)
                if (queryResult) {
                    // 说明真的支付成功
                    // 上传支付成功事件
                    AhzyManager.instance.uploadPayEvent(round((goodInfo.discountPrice ?: 0.0) * 100).toInt())
                    // 上传成功支付订单
                    AhzyManager.instance.reportPayOrder(outTradeNo, goodInfo.id.toString(), "支付宝")
                    // 刷新一下用户数据
                    AhzyManager.instance.fetchUserInfo(app)
                    callback(true, null, null)
                } else {
                    // The SDK said the payment succeeded but the server did not confirm it, so the
                    // failure is reported as code 10000 with no message.
                    callback(false, 10000, null)
                }

            }

        } catch (e: Exception) {
            Logger.instance.error(e, "apply alipay sign error")
            AhzyManager.instance.reportError("alipay_sign", e)
            // A RetrofitException carries the server's message in commonResponse. Other exceptions
            // pass on their own message.
            if (e is RetrofitException) {
                callback(false, 10000, e.commonResponse?.msg)
            } else {
                callback(false, 10000, e.message)
            }
        }
    }
}
