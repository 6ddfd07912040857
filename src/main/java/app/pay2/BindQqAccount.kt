/*
 * Completes QQ login by binding the QQ account on the server, with one recovery attempt. When the
 * first call fails, a 401 clears local login data and then either opens the login screen or logs
 * in again by device number. A 424 refreshes the saved token instead. Each successful recovery
 * retries the bind once. A status of 0 copies the QQ nickname and avatar onto the current user,
 * publishes the user and saves it. Any other status, and any exception, ends in loginCallback with
 * false.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import app.download.DesEncryptor
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import log.Logger
import retrofit2.HttpException
import session.UserSession

/**
 * The request is rebuilt for every attempt. A missing nickname or avatar becomes an empty string,
 * and a null openid throws, which the outer catch reports as code 10000.
 */
private fun buildBindReq(bean: QqLoginInfoBean): BindAccountReq {
    val provider = ServiceLocator.get(Application::class.java) as AhzyParamsProvider
    return BindAccountReq(
        bean.openid!!,
        "QQ",
        bean.nickname ?: "",
        bean.figureurl_qq ?: "",
        DesEncryptor.encrypt(provider.packetSha),
        bean.access_token,
        bean.appId
    )
}

/** QQ 授权成功后的业务登录 */
suspend fun bindQqAccount(
    activity: Activity,
    loginCallback: (success: Boolean, user: User?, code: Int?, message: String?) -> Unit,
    ahzyApi: AhzyApi,
    qqLoginInfoBean: QqLoginInfoBean
) {
    try {
        // 第一次尝试绑定
        val firstAttempt = runCatching {
            ahzyApi.bindAccount(buildBindReq(qqLoginInfoBean))
        }
        var result = firstAttempt.getOrNull()

        if (result == null) {
            val error = firstAttempt.exceptionOrNull()!!

            // 401: re-authenticate and retry; 424: refresh the token and retry
            when {
                error is HttpException && error.code() == 401 -> {
                    val appCtx = ServiceLocator.get(Application::class.java)
                    AuthHelper.clearLoginData(appCtx)
                    // QQ, Huawei, WeChat and phone logins have no silent re-login, so the login
                    // screen opens and the original error propagates.
                    when (AuthHelper.getLastLoginType()) {
                        LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                            WeChatLoginActivity.start(appCtx)
                            throw error
                        }

                        LoginType.DEVICE_NUM -> {
                            if (!AuthHelper.config.deviceNumLoginEnabled) throw error
                            var deviceNumSuccess = false
                            // deviceNumSuccess is read as soon as loginByDeviceNum returns, so the
                            // callback must have run by then.
                            AuthHelper.loginByDeviceNum {
                                deviceNumSuccess = it
                            }
                            if (!deviceNumSuccess) throw error
                            result = ahzyApi.bindAccount(buildBindReq(qqLoginInfoBean))
                        }

                        // For an unknown last login type, device-number login is tried only when
                        // it is enabled; otherwise the user is sent to the login screen.
                        LoginType.UNKNOWN -> {
                            if (!AuthHelper.config.deviceNumLoginEnabled) {
                                WeChatLoginActivity.start(appCtx)
                                throw error
                            }
                            var unknownSuccess = false
                            AuthHelper.loginByDeviceNum {
                                unknownSuccess = it
                            }
                            if (!unknownSuccess) throw error
                            result = ahzyApi.bindAccount(buildBindReq(qqLoginInfoBean))
                        }
                    }
                }

                error is HttpException && error.code() == 424 -> {
                    val appCtx = ServiceLocator.get(Application::class.java)
                    val prefs = appCtx.getSharedPreferences(appCtx.packageName, Context.MODE_PRIVATE)
                    // The saved token JSON comes from the preferences named after the package.
                    // Missing JSON or a null parse result rethrows the original 424.
                    val authInfoJson = prefs.getString("sp_auth_token_info", null)
                    val authTokenInfo = authInfoJson?.let {
                        ServiceLocator.get(Moshi::class.java)
                            .adapter(AuthTokenInfo::class.java)
                            .fromJson(it)
                    } ?: throw error
                    val user = AuthHelper.refreshAuthToken(appCtx, authTokenInfo.refresh_token)
                    if (user == null) throw error
                    result = ahzyApi.bindAccount(buildBindReq(qqLoginInfoBean))
                }

                else -> throw error
            }

            if (result == null) throw error
        }
        val data = result.status
        val info = qqLoginInfoBean

        if (data == 0) {
            // Assumes a current user exists after a successful bind; if none does, the exception
            // reaches the catch as code 10000.
            val user = AuthHelper.getCurrentUser(activity)!!
            user.nickName = info.nickname ?: ""
            user.avatarUrl = info.figureurl_qq ?: ""
            user.loginType.postValue("QQ")
            AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(user)
            UserSession.currentUser = user
            val moshi = ServiceLocator.get(Moshi::class.java)
            val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            // commit writes synchronously, so the saved user is on disk before the callback
            // reports success.
            editor.putString("sp_user", moshi.adapter(User::class.java).toJson(user))
            editor.commit()
            loginCallback(true, user, null, null)
        } else {
            // Any non-zero status is reported as code 10005 with the already-used message.
            loginCallback(false, null, 10005, "该QQ账号已被使用")
        }

    } catch (e: Exception) {
        Logger.logError(e, "login fail")
        AuthHelper.reportError("qq_login", e)
        // Every failure, including a rethrown HTTP error, ends here as code 10000 with the
        // exception's message.
        loginCallback(false, null, 10000, e.message)
    }
}
