package com.bririvik.touping.wxapi

/**
 * 微信支付回调页：同登录回调页，交给 WechatEventHandler 处理后关闭
 */
class WXPayEntryActivity : WXEntryActivity()
