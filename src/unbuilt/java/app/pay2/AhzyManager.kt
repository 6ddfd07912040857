package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.GoodInfo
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
     * Places one WeChat order through the Fuiou channel and reports failures to the callback; a
     * 401 or 424 gets at most one retry.
     */
    class FuiouPayTask(
        private val activity: Activity,
        private val goodName: String,
        private val price:Double,
        private val callback: (Boolean, Int, String?) -> Unit,
        private val app: Application,
        private val goodId: Long,
        private val user: User,
        private val reducedSwitch: Boolean?,
        private val extraInfo: Map<String, Any>
    ) {
        suspend fun run() {
            try {
                val ahzyApi: AhzyApi = ServiceLocator.get(AhzyApi::class.java)
                val result = runCatching {
                    ahzyApi.payOrder(
                        req = PayOrderReq(
                            channelCode = getChannelCode(app),
                            null,
                            goodsId = goodId,
                            packetId = user.packetId,
                            totalPrice = price,
                            reducedSwitch = reducedSwitch,
                            payChannelCode = "FUIOU_PAY_WECHAT",
                            extraMap = extraInfo
                        )
                    )
                }
                // Only a failure of the first payOrder call is inspected here; a failure of any
                // retry goes straight to the catch below.
                val error = result.exceptionOrNull()
                if (error == null) {
                    // order placed, nothing more is done here
                } else {
                    if (error is HttpException) {
                        when (error.code()) {
                            // The login data is cleared before any re-login, so the retry below
                            // uses the new session.
                            401 -> {
                                val appContext: Application = ServiceLocator.get(Application::class.java)
                                clearLoginData(appContext)
                                // The third-party and phone types can only be recovered through an
                                // interactive login, so the order fails now and is not retried.
                                when (getLastLoginType()) {
                                    LoginType.QQ,
                                    LoginType.HUAWEI,
                                    LoginType.WECHAT,
                                    LoginType.PHONE -> {
                                        // 尝试自动拉起微信登录
                                        WeChatLoginActivity.start(appContext)
                                        // 已尝试登录，不再继续尝试
                                        throw error
                                    }

                                    LoginType.DEVICE_NUM -> {
                                        if (config.deviceNumLoginEnabled) {
                                            //设备号登录 -> 重试
                                            var loginSucceeded = false
                                            // The retry runs only if the callback has set the flag
                                            // by the time loginByDeviceNum returns; otherwise the
                                            // original 401 is reported.
                                            loginByDeviceNum { loginSucceeded = true }
                                            if (!loginSucceeded) {
                                                throw error
                                            }
                                        } else {
                                            // 已尝试登录，不再继续尝试
                                            throw error
                                        }
                                    }

                                    LoginType.UNKNOWN -> {
                                        if (config.deviceNumLoginEnabled) {
                                            // 尝试设备号登录
                                            var loginSucceeded = false
                                            loginByDeviceNum { loginSucceeded = true }
                                            if (!loginSucceeded) {
                                                throw error
                                            }
                                        } else {
                                            // 尝试自动拉起微信登录
                                            WeChatLoginActivity.start(appContext)
                                            // 已尝试登录，不再继续尝试
                                            throw error
                                        }
                                    }
                                }
                                // This is the single retry, and its result is not checked; a
                                // second 401 here ends in the catch and is not handled again.
                                ahzyApi.payOrder(
                                    req = PayOrderReq(
                                        channelCode = getChannelCode(app),
                                        null,
                                        goodsId = goodId,
                                        packetId = user.packetId,
                                        totalPrice = price,
                                        reducedSwitch = reducedSwitch,
                                        payChannelCode = "FUIOU_PAY_WECHAT",
                                        extraMap = extraInfo
                                    )
                                )
                            }
                            424 -> {
                                val appContext: Application = ServiceLocator.get(Application::class.java)
                                // The stored token is read from prefs named after the package; if
                                // it is missing or parses to null, the original 424 is rethrown.
                                val authTokenInfo = appContext.getSharedPreferences(appContext.packageName, Context.MODE_PRIVATE)
                                    .getString("sp_auth_token_info", null)
                                    ?.let {
                                        ServiceLocator.get<Moshi>(Moshi::class.java)
                                            .adapter(AuthTokenInfo::class.java)
                                            .fromJson(it)
                                    }
                                if (authTokenInfo == null) {
                                    throw error
                                }
                                // Without a new token a retry would fail the same way, so the
                                // original error is reported instead.
                                if (refreshAuthToken(appContext, authTokenInfo.refresh_token) == null) {
                                    throw error
                                }
                                val fuiouPayOrderResp = ahzyApi.payOrder(
                                    PayOrderReq(
                                        channelCode = getChannelCode(app),
                                        null,
                                        goodsId = goodId,
                                        packetId = user.packetId,
                                        totalPrice = price,
                                        reducedSwitch = reducedSwitch,
                                        payChannelCode = "FUIOU_PAY_WECHAT",
                                        extraMap = extraInfo
                                    )
                                )
                                // A null response counts as failure and reports the original 424,
                                // not a new error.
                                if (fuiouPayOrderResp == null) {
                                    throw error
                                }
                            }
                            else -> {
                                throw error
                            }
                        }
                    } else {
                        // 直接抛出给上层
                        throw error
                    }
                }
            } catch (th: Exception) {
                // Every failure, including rethrown HTTP errors, is logged, reported and passed to
                // the callback with code 10000.
                Logger2.error(th, "wepay error")
                reportError("fuiou_wepay",th)
                // RetrofitException carries the server's message in commonResponse, which may be
                // null; other errors use their own message.
                when (th) {
                    is RetrofitException -> callback(false, 10000, th.commonResponse?.msg)
                    else -> callback(false, 10000, th.message)
                }
            }
        }
    }

    class GoodSortComparator<T> : Comparator<GoodInfo> {
        override fun compare(o1: GoodInfo, o2: GoodInfo): Int {
            // Sorts goods by ascending sort value.
            return compareValues(o1.sort, o2.sort)
        }

    }
}
