package com.welsalia.wechatloginpay.bean

/**
 * 微信 OAuth 换取的令牌（sns/oauth2/access_token 的返回；出错时只有 errcode 与 errmsg）
 */
class WxTokenBean(
    val access_token: String? = null,
    val errcode: Int? = null,
    val errmsg: String? = null,
    val expires_in: Long? = null,
    val refresh_token: String? = null,
    val openid: String? = null,
    val scope: String? = null,
    val unionid: String? = null
)

/** 微信用户信息（sns/userinfo 的返回） */
typealias WxUserInfoBean = com.welsalia.common.data.bean.WxUserInfoBean

/** 微信支付参数 */
typealias WxPayBean = com.welsalia.common.data.bean.WxPayBean
