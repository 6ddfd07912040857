/*
 * Turns a WeChat auth result into the app's login callback: a success carrying both token and user
 * info starts the login in a main-thread coroutine, and any other result reports the error and
 * fails at once.
 */
package app.pay2

import android.app.Application
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WxLoginCallback(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application
) {
    operator fun invoke(status: Boolean, resultMap: Pair<WxTokenBean, WxUserInfoBean>?, errCode: Int?, err: Throwable?) {
        val token = resultMap?.first
        val userInfo = resultMap?.second
        if (status && token != null && userInfo != null) {
            // Dispatches to the main thread, so invoke returns before WechatLogin.login runs.
            MainScope().launch { WechatLogin.login(token, app, userInfo, callback) }
        } else {
            AhzyManager.instance.reportError("wechat_login", err)
            // User is null, and the message is null without a throwable.
            callback(false, null, errCode, err?.message)
        }
    }
}
