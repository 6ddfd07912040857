/*
 * Passes each incoming intent to WechatEventHandler.handleIntent, on creation and again for every
 * new intent delivered to a running instance.
 */
package com.bririvik.touping.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import wechatpay.WechatEventHandler

/**
 * 微信登录回调页：交给 [WechatEventHandler] 处理后关闭
 */
open class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatEventHandler.handleIntent(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent first, so getIntent inside the handler returns it rather than the
        // intent that started the activity.
        setIntent(intent)
        WechatEventHandler.handleIntent(this)
    }
}
