/*
 * Second step of QQ login. On the profile reply, it copies nickname, figureurl_qq and appId into
 * the helper's loginInfo and reports success. Every failure path reports false with no info.
 */
package qqlogin

import com.tencent.tauth.UiError
import log.Logger
import org.json.JSONObject

/**
 * Keeps no state of its own; all results go into the helper's loginInfo and callback.
 */
class QqUserInfoListener(val helper: QqLoginHelper) : QqLoginHelper.LoggingUiListener() {

    override fun onComplete(response: Any?) {
        super.onComplete(response)
        try {
            // A null or non-JSONObject response throws here and is reported below as a failure
            // with code 10000.
            response as JSONObject
            // getString throws JSONException when a key is absent, so a partial profile is never
            // reported as success.
            loginInfoOf(helper).nickname = response.getString("nickname")
            helper.loginInfo.value.figureurl_qq = response.getString("figureurl_qq")
            loginInfoOf(helper).appId = helper.appId
            // Success also carries code 10000, the same code most failures use, so callers must
            // check the boolean.
            helper.callback?.invoke(true, loginInfoOf(helper), 10000, null)
        } catch (e: Exception) {
            helper.callback?.invoke(false, null, 10000, e)
        }
    }

    override fun onCancel() {
        Logger.log("onCancel")
        // A cancel is the only path that reports 10003.
        helper.callback?.invoke(false, null, 10003, Throwable("user cancel"))
    }

    override fun onError(e: UiError?) {
        super.onError(e)
        // A null UiError falls back to code 10000.
        helper.callback?.invoke(false, null, e?.errorCode ?: 10000, Throwable(e?.errorMessage))
    }
}
