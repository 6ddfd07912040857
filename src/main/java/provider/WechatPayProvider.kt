/*
 * Contract for WeChat pay and login plug-ins. Results arrive as a success flag, an optional code
 * and an optional error, and login also gives the token and user info.
 */
package provider

import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

/**
 * 微信支付、登录插件
 */
interface WechatPayProvider {
    fun pay(wxPayBean: WxPayBean, callback: (Boolean, Int?, Throwable?) -> Unit)

    fun loginWithWechat(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit)
}
