package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import log.Logger2
import retrofit2.HttpException

object AhzyManager {

    /**
     * 汇付微信支付
     */
    private suspend fun payWithHuifu(
        activity: Activity,
        app: Application,
        goodId: Long,
        goodName: String,
        user: User,
        price: Double,
        reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?,
        callback: (Boolean, Int?, String?) -> Unit
    ) {
        try {
            val ahzyApi: AhzyApi = ServiceLocator.get(AhzyApi::class.java)

            // A local function, so each retry builds a new request from the current user.
            fun req() = PayOrderReq(
                appId = getChannelCode(app),
                null,
                goodsId = goodId,
                packetId = user.packetId,
                realPayPrice = price,
                reducedSwitch = reducedSwitch,
                payType = "HUIFU_PAY_WECHAT",
                extraInfo = extraInfo
            )

            val response = runCatching { ahzyApi.OooOOO0(req()) }.getOrElse { e ->
                val code = (e as? HttpException)?.code()
                when (code) {
                    // 按上次的登录方式重新登录后重试
                    401 -> {
                        val application: Application = ServiceLocator.get(Application::class.java)
                        // Login data is cleared before any branch runs, so the user stays logged
                        // out even when the error is rethrown without a retry.
                        clearLoginData(application)
                        when (getLastLoginType()) {
                            LoginType.UNKNOWN -> {
                                if (!Config.autoLoginEnabled) {
                                    WeChatLoginActivity.OooO00o(application)
                                    throw e
                                }
                                var loggedIn = false
                                // The retry happens only if the callback has set loggedIn by the
                                // time loginByDeviceNum returns.
                                loginByDeviceNum { loggedIn = true }
                                if (!loggedIn) throw e
                            }
                            LoginType.DEVICE_NUM -> {
                                if (!Config.autoLoginEnabled) throw e
                                var loggedIn = false
                                loginByDeviceNum { loggedIn = true }
                                if (!loggedIn) throw e
                            }
                            // These login types cannot be redone silently, so the login screen
                            // opens and the original error goes on to the catch below.
                            LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                                WeChatLoginActivity.OooO00o(application)
                                throw e
                            }
                        }
                        ahzyApi.OooOOO0(req())
                    }
                    // 刷新 token 后重试
                    424 -> {
                        val context: Application = ServiceLocator.get(Application::class.java)
                        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        val tokenInfo = sp.getString("sp_auth_token_info", null)
                            ?.let { ServiceLocator.get<Moshi>(Moshi::class.java).adapter(AuthTokenInfo::class.java).fromJson(it) }
                            ?: throw e
                        // A null refresh result also rethrows the original error. There is only
                        // one retry, and its failure goes to the catch below.
                        refreshAuthToken(context, tokenInfo.refresh_token)?.let { ahzyApi.OooOOO0(req()) } ?: throw e
                    }
                    else -> throw e
                }
            }

            response.transAmt?.toFloat()
        } catch (err: Exception) {
            Logger2.logError(err, "wepay error")
            reportError("huifu_wepay", err)
            // Both paths report code 10000. RetrofitException prefers the server's message.
            if (err is RetrofitException) {
                callback.invoke(false, 10000, err.commonResponse?.msg)
            } else {
                callback.invoke(false, 10000, err.message)
            }
        }
    }
}
