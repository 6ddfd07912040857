/*
 * Signs a user in with a WeChat token. It builds a LoginReq from the token, the user's profile,
 * the channel code, the Base64 device id and the DES-encrypted package hash, then sends it through
 * the AhzyApi service taken from ServiceLocator. On success it stores the user and token in
 * UserSession and puts the new token into the shared GlobalHeaders Authorization header. While the
 * request runs, that header holds a fixed default value, and the finally block uses it to tell
 * whether login got far enough to replace it.
 */
package app.pay2

import android.app.Application
import android.content.Context
import app.download.DesEncryptor.encrypt as desEncrypt
import app.download.encodeBase64
import app.launcher.DeviceIdUtils.getDeviceId
import app.net.GlobalHeaders
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import log.Logger
import session.UserSession

object WechatLogin {

    /**
     * The callback is invoked from inside this suspend function: (true, user, null, null) on
     * success, (false, null, code, message) on failure. Both casts of app to IAhzyParamsProvider
     * throw ClassCastException when the Application doesn't implement it, and that exception ends
     * in the catch block like any other.
     */
    suspend fun login(wxTokenBean: WxTokenBean, app: Application, wxUserInfoBean: WxUserInfoBean, callback: (success: Boolean, user: User?, errorCode: Int?, errorMsg: String?) -> Unit) {
        try {
            // The finally block compares against this exact value to tell whether login replaced
            // it, so both strings must stay identical.
            GlobalHeaders.headers.put("Authorization", "Basic YXBwOmFwcA==")

            val accessToken = wxTokenBean.access_token
            val channelCode = AhzyManager.instance.getChannelCode(app)
            val deviceId = getDeviceId(app)
            val encodeDeviceId = encodeBase64(deviceId)

            // Arguments are positional and follow LoginReq's parameter order. A missing nickname
            // or avatar URL is sent as an empty string.
            val req = LoginReq(
                accessToken,
                channelCode,
                encodeDeviceId,
                wxTokenBean.openid,
                desEncrypt((app as IAhzyParamsProvider).packetSha),
                "WECHAT",
                wxTokenBean.unionid,
                (app as IAhzyParamsProvider).versionCode,
                wxUserInfoBean.nickname?:"",
                wxUserInfoBean.headimgurl?:""
            )
            // A null loginId or a null response throws here, so the failure callback runs instead.
            val resp: LoginResp = ServiceLocator.get(AhzyApi::class.java).login(
                req, req.loginId!!
            ) ?: throw Exception("no user manage proxy")

            val userInfo: User = resp.user_info!!
            val info = AuthTokenInfo.copyFromLoginResp(resp)
            userInfo.loginType.postValue("WECHAT")
            UserSession.saveLogin(app, userInfo, info)
            // Once the new token is set, the finally block leaves the header alone.
            GlobalHeaders.headers.put("Authorization", info.finalToken())
            // This is checked after saveLogin, so it sees whatever state saveLogin left. A first
            // login also reports a registration for the WECHAT type.
            val isFirstLogin = UserSession.isFirstLogin(app)
            if (isFirstLogin) {
                AhzyManager.instance.uploadUserRegister("WECHAT")
            }

            AhzyManager.instance.saveLastLoginType(LoginType.WECHAT)

            callback(true, userInfo, null, null)
        } catch (e: Exception) {
            Logger.e(e, "login fail")
            AhzyManager.instance.reportError("wechat_login", e)
            // Every failure, including a null user_info, reports error code 10000 with the
            // exception message.
            callback(false, null, 10000, e.message)
        } finally {
            // Still on the default header: restore the saved token, if any
            if (GlobalHeaders.headers["Authorization"] == "Basic YXBwOmFwcA==") {
                // This runs when login failed before the new token was set. With no saved token,
                // the header is set to null.
                val sp = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
                // sp_auth_token_info holds a saved AuthTokenInfo as JSON, read back with the Moshi
                // adapter from ServiceLocator. A missing key leaves tokenInfo null.
                val tokenStr = sp.getString("sp_auth_token_info", null)
                val tokenInfo = tokenStr?.let {
                    ServiceLocator.get(Moshi::class.java).adapter(AuthTokenInfo::class.java).fromJson(it)
                }
                GlobalHeaders.headers.put("Authorization", tokenInfo?.finalToken())
            }
        }
    }

}
