/*
 * Login, token and account binding payloads, plus two enums of login kinds. LoginReq.loginId
 * compares origin with the text DEVICE_NUM, case-sensitively. Origin "DEVICE_NUM" gives device_id,
 * and any other origin gives openId, which may be null. AuthTokenInfo builds a header value from a
 * saved token.
 */
package com.welsalia.common.data.bean

enum class LoginType { QQ, HUAWEI, WECHAT, PHONE, DEVICE_NUM, UNKNOWN }

enum class LoginChannel { WECHAT, QQ, HUAWEI }

/**
 * 登录请求，origin 为登录方式
 */
class LoginReq(
    val access_token: String? = null,
    val channelcode: String,
    val device_id: String,
    val openId: String? = null,
    val os: String? = null,
    val origin: String,
    val unionId: String? = null,
    val versionCode: Int,
    val userName: String? = null,
    val avatar: String? = null,
    val appId: String? = null
) {
    /** 登录账号：设备号登录为设备号，第三方登录为 openId */
    val loginId: String?
        get() = if (origin == LoginType.DEVICE_NUM.name) device_id else openId
}

class LoginResp(
    val user_info: User?,
    val access_token: String?,
    val refresh_token: String?,
    val token_type: String?,
    val expires_in: Long?
)

class RefreshTokenReq(val refresh_token: String)

/**
 * 保存的令牌，finalToken 用作 Authorization 请求头
 */
class AuthTokenInfo(
    val access_token: String?,
    val refresh_token: String?,
    val token_type: String?,
    val expires_in: Long?
) {
    /**
     * A null token_type falls back to Bearer: token_type null with access_token abc gives "Bearer
     * abc".
     */
    fun finalToken(): String = "${token_type ?: "Bearer"} $access_token"

    companion object {
        /**
         * Copies only the four token fields; user_info is dropped.
         */
        fun copyFromLoginResp(resp: LoginResp) =
            AuthTokenInfo(resp.access_token, resp.refresh_token, resp.token_type, resp.expires_in)
    }
}

class BindAccountReq(
    val openid: String,
    val type: String,
    val nickname: String,
    val avatar: String,
    val encPacketSha: String?,
    val access_token: String?,
    val appId: String?
)

class BindAccountResp(val status: Int)

/**
 * All fields are var with null defaults, so the bean can be created empty and filled in later.
 */
class QqLoginInfoBean(
    var openid: String? = null,
    var access_token: String? = null,
    var unionid: String? = null,
    var nickname: String? = null,
    var figureurl_qq: String? = null,
    var appId: String? = null
)

/**
 * Only errcode, errmsg and expires_in are nullable; the other fields must be present.
 */
class WxTokenBean(
    val access_token: String,
    val errcode: Int?,
    val errmsg: String?,
    val expires_in: Long?,
    val refresh_token: String,
    val openid: String,
    val scope: String,
    val unionid: String
)

class WxUserInfoBean(
    val city: String?,
    val country: String?,
    val headimgurl: String?,
    val nickname: String?,
    val openid: String?,
    val privilege: List<String>?,
    val province: String?,
    val sex: Int?,
    val unionid: String?
)
