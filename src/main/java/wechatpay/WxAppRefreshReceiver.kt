/*
 * Re-registers wxAppId with WechatEventHandler.wxApi on every broadcast received, whatever its
 * action; nothing happens while wxApi is null.
 */
package wechatpay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 微信刷新（ACTION_REFRESH_WXAPP）时重新注册应用
 */
class WxAppRefreshReceiver(private val wxAppId: String) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WechatEventHandler.wxApi?.registerApp(wxAppId)
    }
}
