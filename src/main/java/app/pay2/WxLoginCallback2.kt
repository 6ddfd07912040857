/*
 * Passes a WeChat SDK login result on to WechatLogin.login when both the token and the user info
 * are present. Otherwise it reports the error under "wechat_login" and fails the callback with the
 * SDK's code.
 */
package app.pay2

import android.app.Application
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WxLoginCallback2(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application,
    private val ahzyApi: AhzyApi,
) : (Boolean, Pair<WxTokenBean, WxUserInfoBean?>?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, pair: Pair<WxTokenBean, WxUserInfoBean?>?, code: Int?, e: Throwable?) {
        val wxTokenBean = pair?.first
        val wxUserInfoBean = pair?.second
        // A token without user info counts as a failure, even when success is true.
        if (success && wxTokenBean != null && wxUserInfoBean != null) {
            MainScope().launch { WechatLogin.login(wxTokenBean, app, wxUserInfoBean, callback) }
        } else {
            AhzyManager.instance.reportError("wechat_login", e)
            callback(false, null, code, e?.message)
        }
    }
}
