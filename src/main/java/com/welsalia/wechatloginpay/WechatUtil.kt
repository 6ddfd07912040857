/*
 * Exchanges a WeChat OAuth code for a token at sns/oauth2/access_token, then uses that token and
 * openid to fetch sns/userinfo. Both results go, with the original code, to
 * WechatEventHandler.authSuccessCallback. Both requests go through get, which runs on the IO
 * dispatcher and parses with the Moshi instance from ServiceLocator. Any exception along the way
 * (network, empty body, parse error or missing token) ends in one log entry and a call to
 * authFailureCallback with code 10000.
 */
package com.welsalia.wechatloginpay

import com.squareup.moshi.Moshi
import com.welsalia.wechatloginpay.bean.WxTokenBean
import com.welsalia.wechatloginpay.bean.WxUserInfoBean
import di.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import wechatpay.WechatEventHandler

/**
 * 微信登录：用授权 code 换取令牌和用户信息，结果交给 [WechatEventHandler] 的登录回调
 */
object WechatUtil {

    private const val API = "https://api.weixin.qq.com/sns/"

    /**
     * Created on the first request and shared by every call after it.
     */
    private val client by lazy { OkHttpClient() }

    suspend fun getAccessToken(code: String) {
        try {
            val token = get("oauth2/access_token", WxTokenBean::class.java,
                "appid" to WechatEventHandler.appId, "secret" to WechatEventHandler.appSecret,
                "code" to code, "grant_type" to "authorization_code")
            // An error reply parses with only errcode and errmsg set, so a null token or openid
            // becomes an exception that carries both.
            if (token.access_token == null || token.openid == null) {
                throw Exception("get access_token fail: ${token.errcode} ${token.errmsg}")
            }
            val userInfo = get("userinfo", WxUserInfoBean::class.java,
                "access_token" to token.access_token, "openid" to token.openid)
            // With no callback set, the result is dropped.
            WechatEventHandler.authSuccessCallback?.invoke(Pair(token, userInfo), code)
        } catch (e: Exception) {
            Logger.error(e, "wechat getAccessToken fail")
            WechatEventHandler.authFailureCallback?.invoke(10000, e)
        }
    }

    private suspend fun <T> get(path: String, type: Class<T>, vararg params: Pair<String, String>): T =
        withContext(Dispatchers.IO) {
            val url = (API + path).toHttpUrl().newBuilder().apply {
                params.forEach { (k, v) -> addQueryParameter(k, v) }
            }.build()
            // use closes the response after the body is read, and a null body becomes an exception
            // naming the path.
            val body = client.newCall(Request.Builder().url(url).build()).execute().use { it.body?.string() }
                ?: throw Exception("empty response: $path")
            // fromJson returning null, as for a literal JSON null body, becomes a bad-response
            // exception.
            ServiceLocator.get(Moshi::class.java).adapter(type).fromJson(body) ?: throw Exception("bad response: $path")
        }
}
