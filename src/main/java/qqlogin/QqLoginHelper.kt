/*
 * Runs a QQ login. login stores the callback, resets loginInfo and asks the Tencent SDK to
 * authorize through LoginListener; the calling activity must forward onActivityResult here. On
 * success, the listener records openid and tokens, sets them on the Tencent instance and requests
 * the profile. QqUserInfoListener then completes loginInfo and calls callback. Errors and cancels
 * skip the profile step and go straight to that listener's handlers.
 */
package qqlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.welsalia.common.data.bean.QqLoginInfoBean
import log.Logger
import org.json.JSONObject

/**
 * QQ 登录：授权取得 openid 与 access_token，再读取昵称与头像（[QqUserInfoListener]），结果交给 [callback]
 */
class QqLoginHelper(val appId: String) {

    /**
     * Both listeners fill this one object, which callback receives on success.
     */
    var loginInfo: Lazy<QqLoginInfoBean> = lazy { QqLoginInfoBean() }

    /** (是否成功, 登录信息, 结果码, 错误) */
    var callback: ((Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit)? = null

    private var tencent: Tencent? = null
    private lateinit var context: Context
    private val loginListener = LoginListener()

    fun login(activity: Activity, callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit) {
        this.callback = callback
        // Only the application context is kept; it is used later to build UserInfo.
        context = activity.applicationContext
        // A fresh lazy for each login keeps fields from an earlier attempt out of this one.
        loginInfo = lazy { QqLoginInfoBean() }
        val api = Tencent.createInstance(appId, context)
        tencent = api
        api.login(activity, "all", loginListener)
    }

    /** 登录页的 onActivityResult 转给 QQ SDK */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the SDK's result to loginListener, which drives the rest of the login.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
    }

    /** QQ SDK 的回调：记录返回 */
    open class LoggingUiListener : IUiListener {
        override fun onComplete(response: Any?) {
            Logger.log("qq response: $response")
        }

        override fun onError(e: UiError?) {
            Logger.error("qq error: $e")
        }

        /**
         * Empty here; the listeners below supply their own cancel handling.
         */
        override fun onCancel() {
        }
    }

    /** 授权结果：保存 openid 与令牌后读取用户信息；取消与失败同用户信息一步 */
    private inner class LoginListener : LoggingUiListener() {
        /**
         * A getter, so every use builds a new QqUserInfoListener bound to this helper.
         */
        private val next get() = QqUserInfoListener(this@QqLoginHelper)

        override fun onComplete(response: Any?) {
            super.onComplete(response)
            try {
                response as JSONObject
                val info = loginInfo.value
                info.openid = response.getString("openid")
                info.access_token = response.getString("access_token")
                // An empty or absent unionid is stored as null.
                info.unionid = response.optString("unionid").takeIf { it.isNotEmpty() }
                // A null tencent throws here and ends in failure 10000, just like a missing openid
                // or access_token.
                val api = tencent!!
                api.setOpenId(info.openid)
                api.setAccessToken(info.access_token, response.optString("expires_in"))
                UserInfo(context, api.qqToken).getUserInfo(next)
            } catch (e: Exception) {
                callback?.invoke(false, null, 10000, e)
            }
        }

        /**
         * Errors and cancels are reported by QqUserInfoListener: the code comes from the UiError,
         * or 10003 for a cancel.
         */
        override fun onError(e: UiError?) = next.onError(e)

        override fun onCancel() = next.onCancel()
    }
}

fun loginInfoOf(helper: QqLoginHelper): QqLoginInfoBean = helper.loginInfo.value
