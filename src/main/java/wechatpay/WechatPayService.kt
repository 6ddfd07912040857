/*
 * Connects the app-level WechatPayProvider calls to the WeChat SDK through the shared
 * WechatEventHandler singleton. register must run first: it stores the app id and secret, creates
 * and registers the API object, and listens for the WeChat refresh broadcast. Without it, wxApi
 * stays null and both pay and login fail immediately with 10002. Pay and login each convert
 * between the common bean types and the SDK module's own beans, install their callbacks on the
 * handler and send a request; results arrive later through WechatEventHandler.onResp. The handler
 * holds only one pay callback and one login callback at a time, so each newer call replaces the
 * earlier one's.
 */
package wechatpay

import android.content.Context
import android.content.IntentFilter
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID
import log.Logger
import provider.WechatPayProvider

class WechatPayService : WechatPayProvider {
    override fun pay(wxPayBean: WxPayBean, callback: (Boolean, Int?, Throwable?) -> Unit) {
        // Copies the common bean field by field into the SDK module's WxPayBean, whose values then
        // fill the PayReq below.
        val payBean = com.welsalia.wechatloginpay.bean.WxPayBean(
            appId = wxPayBean.appId,
            partnerId = wxPayBean.partnerId,
            prepayId = wxPayBean.prepayId,
            nonceStr = wxPayBean.nonceStr,
            timeStamp = wxPayBean.timeStamp,
            packageValue = wxPayBean.packageValue,
            sign = wxPayBean.sign,
        )
        // Wraps the caller's callback so that every pay outcome, including the not-installed case,
        // is logged before it is forwarded.
        val onPayResult: (success: Boolean, code: Int?, throwable: Throwable?) -> Unit =
            { success, code, throwable ->
                Logger.sink.info("wePay, success: $success, throwable: $throwable")
                callback(success, code, throwable)
            }

        // 10002: WeChat is missing or the API was not registered
        if (WechatEventHandler.wxApi?.isWXAppInstalled() != true) {
            // This failure is reported synchronously, before any request is sent, and it leaves
            // payCallback untouched.
            onPayResult(false, 10002, Throwable("wx is not install"))
        } else {
            // The callback is set before sendReq so the handler has a target when the response
            // returns.
            WechatEventHandler.payCallback = onPayResult
            Logger.sink.info("发起微信支付")
            val req = PayReq()
            req.appId = payBean.appId
            req.partnerId = payBean.partnerId
            req.prepayId = payBean.prepayId
            req.packageValue = payBean.packageValue
            req.nonceStr = payBean.nonceStr
            req.timeStamp = payBean.timeStamp
            req.sign = payBean.sign
            WechatEventHandler.wxApi?.sendReq(req)
        }
    }

    override fun loginWithWechat(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit) {
        // The !! on access_token, refresh_token, openid, scope and unionid throws when any of them
        // is null, and the catch turns that into failure code 10000; for example, a token without
        // unionid yields callback(false, null, 10000, NullPointerException).
        val success: (Pair<com.welsalia.wechatloginpay.bean.WxTokenBean, com.welsalia.wechatloginpay.bean.WxUserInfoBean>, String) -> Unit =
            { it, state ->
                try {
                    val (tokenRaw, userInfoRaw) = it
                    val tokenBean = WxTokenBean(
                        access_token = tokenRaw.access_token!!,
                        errcode = tokenRaw.errcode,
                        errmsg = tokenRaw.errmsg,
                        expires_in = tokenRaw.expires_in,
                        refresh_token = tokenRaw.refresh_token!!,
                        openid = tokenRaw.openid!!,
                        scope = tokenRaw.scope!!,
                        unionid = tokenRaw.unionid!!
                    )
                    val wxUserInfoBean = WxUserInfoBean(
                        city = userInfoRaw.city,
                        country = userInfoRaw.country,
                        headimgurl = userInfoRaw.headimgurl,
                        nickname = userInfoRaw.nickname,
                        openid = userInfoRaw.openid,
                        privilege = userInfoRaw.privilege,
                        province = userInfoRaw.province,
                        sex = userInfoRaw.sex,
                        unionid = userInfoRaw.unionid,
                    )
                    // This line is reached only when all five required token fields are non-null.
                    callback(true, Pair(tokenBean, wxUserInfoBean), null, null)
                } catch (e: Exception) {
                    callback(false, null, 10000, e)
                }
            }
        // Forwards the handler's failure code unchanged, for example 10003 when the user cancels
        // authorization.
        val failed: (code: Int, throwable: Throwable) -> Unit = { code, throwable ->
            callback(false, null, code, throwable)
        }
        if (WechatEventHandler.wxApi?.isWXAppInstalled() != true) {
            failed(10002, Throwable("wx is not install"))
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // Each login stores a fresh random UUID on the handler before sending; onResp compares
            // it with the echoed state and then clears it, so a response from an earlier login is
            // rejected.
            val state = UUID.randomUUID().toString()
            WechatEventHandler.authState = state
            req.state = state
            WechatEventHandler.wxApi?.sendReq(req)
            // These assignments replace any callbacks left from a previous login.
            WechatEventHandler.authSuccessCallback = success
            WechatEventHandler.authFailureCallback = failed
        }
    }


    /**
     * Must be called before pay or loginWithWechat; the secret is only stored on the handler here.
     */
    fun register(context: Context, appID: String, secret: String) {
        WechatEventHandler.appSecret = secret
        WechatEventHandler.appId = appID
        // The final true asks the SDK to check the app signature.
        WechatEventHandler.wxApi = WXAPIFactory.createWXAPI(context, appID, true)
        // The registration result is only logged; a false result does not stop the broadcast
        // receiver from being registered.
        val success = WechatEventHandler.wxApi?.registerApp(appID)
        Logger.sink.info("register app success:" + success)
        val intentFilter = IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
        // The receiver is registered on the application context rather than on the passed-in
        // context.
        context.applicationContext.registerReceiver(
            WxAppRefreshReceiver(
                wxAppId = appID,
            ), intentFilter
        )
    }
}
