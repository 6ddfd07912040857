/*
 * Places a payment order through the API from the service locator and passes the returned signing
 * fields to the registered pay listener. After the listener reports success, it sends a notify
 * request on the main thread and, for the goodIdKey product, reloads and saves order and member
 * data. If the order request fails with HTTP 401, login data is cleared and the code either opens
 * the login screen or logs in by device number and retries once. On HTTP 424 it refreshes the
 * stored auth token and retries once. Results reach the caller through callback(success, code,
 * message).
 */
package app.pay2

import android.app.Application
import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log.Logger
import retrofit2.HttpException

/**
 * The callback receives a success flag, a result code and a message; codes 10000 and 10001 are set
 * by this function, and other codes are passed through from the listener or the API responses.
 */
internal suspend fun wePayOrderCoroutine (
    app: Application,
    goodId: Long,
    user: User,
    price: Double,
    reducedSwitch: Boolean?,
    extraInfo: Map<String, Any>?,
    callback: (Boolean, Int?, String?) -> Unit
) {
    try {
        val ahzyApi = ServiceLocator.get(AhzyApi::class.java)
        val req = PayOrderReq(
            AhzyManager.getChannelCode(app),
            null,
            goodId,
            user.packetId,
            price,
            reducedSwitch = reducedSwitch,
            extraInfo = extraInfo
        )
        // The recovery block either returns the response from a single retry or rethrows the
        // original exception to the outer catch; an exception from the retry itself is not
        // recovered and goes to the outer catch.
        val result = ahzyApi.runCatching { wePayOrder(req) }
            .getOrElse { genuineException ->
                val httpCode = (genuineException as? HttpException)?.code()
                // A missing HTTP code (a non-HTTP exception) never matches 401 or 424, so it
                // reaches the final else and is rethrown.
                if (httpCode == 401) {
                    // This shadows the app parameter with the Application held by the service
                    // locator, so the login screen and preferences below use that instance.
                    val app = ServiceLocator.get(Application::class.java)
                    AhzyManager.clearLoginData(app)

                    // Only the DEVICE_NUM and UNKNOWN branches produce a value, the retried
                    // response; the other login types rethrow after opening the login screen.
                    when (AhzyManager.getLastLoginType()) {
                        LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                            // 跳转登录
                            WeChatLoginActivity.start(app)
                            throw genuineException
                        }
                        LoginType.DEVICE_NUM -> {
                            if (!AhzyManager.config.deviceNumLoginEnabled) {
                                throw genuineException
                            }
                            // 使用设备号登录后重试
                            var isLoginByDevice = false
                            // The check on the next line sees the flag only if this callback has
                            // run by the time loginByDeviceNum returns; otherwise the original
                            // error is rethrown.
                            AhzyManager.loginByDeviceNum { isLoginByDevice = true }
                            if (!isLoginByDevice) {
                                throw genuineException
                            }
                            // 请求重试
                            ahzyApi.wePayOrder(req)
                        }
                        // Unlike DEVICE_NUM, an unknown login type with device login disabled also
                        // opens the login screen before rethrowing.
                        LoginType.UNKNOWN -> {
                            if (!AhzyManager.config.deviceNumLoginEnabled) {
                                // 跳转登录
                                WeChatLoginActivity.start(app)
                                throw genuineException
                            }
                            // 直接使用设备号登录后重试
                            var isLoginByDevice = false
                            AhzyManager.loginByDeviceNum { isLoginByDevice = true }
                            if (!isLoginByDevice) {
                                throw genuineException
                            }
                            // 请求重试
                            ahzyApi.wePayOrder(req)
                        }
                    }
                } else if (httpCode == 424) {
                    // 刷新token后继续尝试
                    val app = ServiceLocator.get(Application::class.java)
                    // The token info is stored as JSON under this key, in preferences named after
                    // the package, and parsed with Moshi.
                    val shSpKey = "sp_auth_token_info"
                    val sharedPreferences = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
                    val authTokenInfoStr = sharedPreferences.getString(shSpKey, null)
                    val atInfo = if (authTokenInfoStr != null) {
                        val moshi = ServiceLocator.get(Moshi::class.java)
                        val moshiAdapter = moshi.adapter(AuthTokenInfo::class.java)
                        moshiAdapter.fromJson(authTokenInfoStr)
                    } else {
                        null
                    }
                    // A missing entry or a null parse result rethrows the original error. A null
                    // result from refreshAuthToken also rethrows, while a non-null one triggers a
                    // single retry.
                    if (atInfo == null) {
                        throw genuineException
                    }
                    // 刷新
                    AhzyManager.refreshAuthToken(
                        app,
                        atInfo.refresh_token
                    )?.let { ahzyApi.wePayOrder(req) } ?: throw genuineException
                } else {
                    throw genuineException
                }
            }

        // The seven fields in signMap are copied in order into the bean that the pay listener
        // receives.
        result.let {
            val orderResp = it.signMap
            val outTradeNo = it.outTradeNo
            val aliPayListener = AhzyManager.wePayListener
            // If no pay listener is set, the safe call yields null and the elvis branch reports
            // code 10001.
            aliPayListener?.pay(
                wxPayBean = WxPayBean(
                    orderResp.appid,
                    orderResp.partnerid,
                    orderResp.prepayid,
                    orderResp.nonceStr,
                    orderResp.timeStamp,
                    orderResp.`package`,
                    orderResp.sign
                )
            ) { isSuccess, code, throwable ->
                Logger.info("pay, success: $isSuccess, throwable: $throwable")

                if (isSuccess) {
                    // The notify and follow-up requests are suspend calls, so they run in a new
                    // main-thread coroutine after the payment result arrives; a failed request
                    // there is reported like one in the order request above.
                    MainScope().launch(CoroutineExceptionHandler { _, t ->
                        AhzyManager.reportError("wepay", t)
                        // The coroutine runs after the outer try has returned, so its failures are
                        // handled here instead, reported with code 10000 and the server message
                        // when the exception carries one.
                        callback(false, 10000, (t as? RetrofitException)?.commonResponse?.msg ?: t.message)
                    }) {
                        // 发送支付成功通知
                        ahzyApi.wePayOrderNotify(outTradeNo).apply {
                            if (isSuccess) {
                                if (code == 0) {
                                    Logger.trace("notify 成功")
                                }
                                // 虚拟币兑换其它商品
                                if (goodId == goodIdKey) {
                                    // 刷新订单信息 && 刷新会员信息
                                    val oRet = ahzyApi.orderByOrderNo(outTradeNo).apply {
                                        if (!(isSuccess && code == 0)) {
                                            callback(
                                                false,
                                                code,
                                                msg
                                            )
                                        }
                                    }
                                    val mRet = ahzyApi.member().apply {
                                        if (!(isSuccess && code == 0)) {
                                            callback(
                                                false,
                                                code,
                                                msg
                                            )
                                        }
                                    }
                                    // If either response has no data, the coroutine ends without
                                    // saving anything and without a success callback. The order is
                                    // saved as a one-element list.
                                    oRet.data ?: return@launch
                                    mRet.data ?: return@launch
                                    AhzyManager.saveOrderInfos(mutableListOf(oRet.data!!))
                                    AhzyManager.saveMemberData(mRet.data)
                                    callback(true, code, msg)
                                } else {
                                    // For other goods, success is reported right after the notify
                                    // request, without reloading order or member data.
                                    callback(true, code, msg)
                                }

                            } else {
                                callback(
                                    false,
                                    code,
                                    msg
                                )
                            }
                        }
                    }
                } else {
                    // A failure reported by the listener is passed on with the listener's own code
                    // and the throwable's message; no notify request is sent.
                    AhzyManager.reportError("wepay", throwable)
                    callback(false, code, throwable?.message)
                }
            } ?: callback(false, 10001, "please register wechat plugin first!!!")
        }
    }catch (t: Exception) {
        // This catches exceptions from building the request, the order call, its retries and the
        // listener hand-off, and reports them with code 10000.
        Logger.error(t, "wepay error")
        AhzyManager.reportError("wepay", t)

        callback(
            false,
            10000,
            (t as? RetrofitException)?.commonResponse?.msg ?: t.message
        )
    }
}
