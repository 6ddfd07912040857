/*
 * Turns the result of a QQ SDK login into a backend login and reports the outcome through the
 * supplied callback. On SDK success it starts a main-scope coroutine and sets a placeholder
 * Authorization header. It then builds a LoginReq from the QQ profile and the app's own
 * parameters, calls AhzyApi.login, and saves the returned user and token into UserSession and the
 * global headers. Any exception along this path is reported with error code 10000. On SDK failure
 * no request is made, and the SDK's error code is passed on.
 */
package app.pay2

import android.app.Application
import android.content.Context
import app.download.DesEncryptor
import app.download.encodeBase64
import app.launcher.DeviceIdUtils
import app.net.GlobalHeaders
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.instance
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log.Logger
import session.UserSession

/**
 * Implements the SDK's four-argument result function type so it can be handed directly to the QQ
 * login flow.
 */
internal class QqLoginCallback(
    private val callback: (loginSuccess: Boolean, user: User?, errorCode: Int?, errorMsg: String?) -> Unit,
    private val app: Application
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {
    override fun invoke(isSuccess: Boolean, qqLoginInfoBean: QqLoginInfoBean?, errorCode: Int?, error: Throwable?) {
        if (isSuccess && qqLoginInfoBean != null) {
            // The login request is a suspend call, so it needs a coroutine; a fresh MainScope is
            // created for each invocation.
            MainScope().launch {
                // The finally block compares against this exact value to tell whether login
                // succeeded in replacing it.
                GlobalHeaders.headers["Authorization"] = "Basic YXBwOmFwcA=="

                try {
                    val loginReq = LoginReq(
                        access_token = qqLoginInfoBean.access_token,
                        channelcode = AhzyManager.instance.getChannelCode(app),
                        device_id = DeviceIdUtils.getDeviceId(app).encodeBase64(),
                        openId = qqLoginInfoBean.openid,
                        os = DesEncryptor.encrypt((app as AhzyParamsProvider).getPacketSha()),
                        origin = "QQ",
                        unionId = qqLoginInfoBean.unionid,
                        versionCode = (app as AhzyParamsProvider).versionCode,
                        userName = qqLoginInfoBean.nickname ?: "",
                        avatar = qqLoginInfoBean.figureurl_qq ?: "",
                        appId = qqLoginInfoBean.appId,
                    )

                    val login = instance(AhzyApi::class.java)
                        .login(loginReq, loginReq.loginId!!)
                        ?.let { loginResp ->
                            val user = loginResp.user_info!!
                            val info = AuthTokenInfo.copyFromLoginResp(loginResp)
                            user.loginType.postValue("QQ")
                            UserSession.saveLogin(app, user, info)
                            // Once the real token is stored, the header no longer equals the
                            // placeholder, so the finally block skips the restore.
                            GlobalHeaders.headers["Authorization"] = info.finalToken()

                            // This check runs after saveLogin has stored the new session.
                            if (UserSession.isFirstLogin(app)) {
                                AhzyManager.instance.uploadUserRegister("QQ")
                            }

                            AhzyManager.instance.saveLastLoginType(LoginType.QQ)
                            return@let user
                        } ?: kotlin.run {
                        throw Exception("no user manage proxy")
                    }
                    callback(true, login, null, null)
                } catch (e: Exception) {
                    Logger.error(e, "login fail")
                    AhzyManager.instance.reportError("qq_login", e)
                    callback(false, null, 10000, e.message)
                } finally {
                    //登录失败的情况下  还原默认请求头
                    if (GlobalHeaders.headers["Authorization"] == "Basic YXBwOmFwcA==") {
                        val authTokenStr = app.getSharedPreferences(
                            app.packageName, Context.MODE_PRIVATE
                        ).getString("sp_auth_token_info", null)

                        val authTokenInfo: AuthTokenInfo? = authTokenStr?.let {
                            instance(Moshi::class.java).adapter(AuthTokenInfo::class.java)
                                .fromJson(authTokenStr)
                        }
                        // When no token was saved, or it cannot be parsed, the header is set to
                        // null.
                        GlobalHeaders.headers["Authorization"] =
                            authTokenInfo?.finalToken()
                    }
                }
            }
        } else {
            // SDK failure path: no coroutine is started, and the callback gets the SDK's own error
            // code.
            AhzyManager.instance.reportError("qq_login", error)
            callback(false, null, errorCode, error?.message)
        }
    }
}
