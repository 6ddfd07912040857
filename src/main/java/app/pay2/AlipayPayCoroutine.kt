/*
 * Places an Alipay order through the Huifu endpoint of AhzyApi and tries to recover from two
 * authorization failures before giving up. pay() sends the request from buildRequest(), and a
 * successful order goes to finish(). An HTTP 401 clears login data, then either opens the WeChat
 * login screen or retries after a device-number login. An HTTP 424 refreshes the stored token and
 * retries once. Any exception that is rethrown or unexpected ends in the outer catch, which logs
 * and reports it, then calls callback with false and code 10000.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.HuifuPayOrderResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import log.Logger
import retrofit2.HttpException

/**
 * 汇付 alipay 的协程版实现。
 */
internal class AlipayPayCoroutine(
    private val price: Double,
    private val activity: Activity,
    private val goodName: String,
    private val callback: (Boolean, Int, String?) -> Unit,
    private val app: Application,
    private val goodId: Long,
    private val user: User,
    private val reducedSwitch: Boolean?,
    private val extraInfo: Map<String, Any>,
) {

    /**
     * Must run in a coroutine because the order call and the token refresh suspend; retries happen
     * inline, so each call makes at most one extra order request.
     */
    suspend fun pay() {
        try {
            val api = ServiceLocator.get(AhzyApi::class.java)
            // runCatching captures any Throwable, so a failure is inspected below instead of going
            // straight to the catch block.
            val result = runCatching { api.createHuifuPayOrder(buildRequest()) }
            // Only the failure path is handled here; a successful order goes straight to finish.
            result.exceptionOrNull()?.let { throwable ->
                if (throwable is HttpException && throwable.code() == 401) {
                    val application = ServiceLocator.get(Application::class.java)
                    AhzyManager.instance.clearLoginData(application)
                    val lastLoginType = AhzyManager.instance.getLastLoginType()
                    when (lastLoginType) {
                        LoginType.PHONE,
                        LoginType.WECHAT,
                        LoginType.HUAWEI,
                        LoginType.QQ,
                        -> {
                            // For account-based logins, the user is sent to the login screen and
                            // this payment still fails with the original 401.
                            WeChatLoginActivity.start(application)
                            throw throwable
                        }

                        LoginType.DEVICE_NUM -> {
                            if (AhzyManager.config.deviceNumLoginEnabled) {
                                var isLoginSuccess = false
                                // The flag is checked right after this call returns, so a retry
                                // happens only if the success lambda has already run by then.
                                AhzyManager.instance.loginByDeviceNum {
                                    isLoginSuccess = true
                                }
                                if (isLoginSuccess) {
                                    retryOrder(api)
                                } else {
                                    throw throwable
                                }
                            } else {
                                throw throwable
                            }
                        }

                        // Unlike DEVICE_NUM, an unknown type with device login disabled also opens
                        // the login screen before failing.
                        LoginType.UNKNOWN -> {
                            if (AhzyManager.config.deviceNumLoginEnabled) {
                                var isLoginSuccess = false
                                AhzyManager.instance.loginByDeviceNum {
                                    isLoginSuccess = true
                                }
                                if (isLoginSuccess) {
                                    retryOrder(api)
                                } else {
                                    throw throwable
                                }
                            } else {
                                WeChatLoginActivity.start(application)
                                throw throwable
                            }
                        }
                    }
                } else if (throwable is HttpException && throwable.code() == 424) {
                    val ctx = ServiceLocator.get(Application::class.java)
                    val sp = ctx.getSharedPreferences(
                        ctx.packageName,
                        android.content.Context.MODE_PRIVATE
                    )
                    // The token is stored as JSON under this key in private preferences named
                    // after the package; a missing entry or a null parse result rethrows the 424.
                    val store = sp.getString("sp_auth_token_info", null)
                    val authTokenInfo = store?.let { raw ->
                        val moshi = ServiceLocator.get(Moshi::class.java)
                        moshi.adapter(AuthTokenInfo::class.java).fromJson(raw)
                    }
                    if (authTokenInfo != null) {
                        // A null token means the refresh produced nothing and the 424 is rethrown;
                        // otherwise a fresh request is sent once more, and a failure of that retry
                        // goes to the catch.
                        val token = AhzyManager.instance.refreshAuthToken(
                            ctx,
                            authTokenInfo.refresh_token
                        )
                        if (token != null) {
                            val tradeOrder = api.createHuifuPayOrder(buildRequest())
                            finish(tradeOrder)
                        } else {
                            throw throwable
                        }
                    } else {
                        throw throwable
                    }
                } else {
                    throw throwable
                }
            } ?: finish(result.getOrThrow())
        } catch (e: Exception) {
            // Rethrown HTTP errors and failed retries all arrive here; Throwables that are not
            // Exceptions are not caught.
            Logger.instance.error(e, "alipay error")
            AhzyManager.instance.reportError("huifu_alipay", e)
            // A RetrofitException carries a server response whose msg is passed on; otherwise the
            // exception message is used, and either may be null.
            if (e is RetrofitException) {
                callback(false, 10000, e.commonResponse?.msg)
            } else {
                callback(false, 10000, e.message)
            }
        }
    }

    /**
     * Shared by both device-number branches; a failure here propagates to the catch in pay().
     */
    private suspend fun retryOrder(api: AhzyApi) {
        val tradeOrder = api.createHuifuPayOrder(buildRequest())
        finish(tradeOrder)
    }

    private fun finish(tradeOrder: HuifuPayOrderResp) {
        // transAmt is converted to Float, giving 0 when it is absent.
        val priceF = tradeOrder.transAmt?.toFloat() ?: 0f
    }

    /**
     * Called for each attempt, so every retry reads the channel code again; the second argument is
     * null and payType is fixed to HUIFU_PAY_ALIPAY.
     */
    private fun buildRequest(): PayOrderReq {
        val ch = AhzyManager.instance.getChannelCode(app)
        return PayOrderReq(
            ch,
            null,
            goodId,
            user.packetId,
            price,
            payType = "HUIFU_PAY_ALIPAY",
            reducedSwitch = reducedSwitch,
            extraInfo = extraInfo,
        )
    }
}
