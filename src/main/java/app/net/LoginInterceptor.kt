/*
 * Checks each response. On a 401 it clears the shared Authorization value, but only if the request
 * carried that same token.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 服务端以 401 拒绝当前令牌时，不再带着这个令牌请求（等调用方重新登录后再设置）
 */
class LoginInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            val token = GlobalHeaders.headers["Authorization"]
            // Comparing the tokens stops a stale request's 401 from clearing a token that a newer
            // login has since set.
            if (token != null && token == response.request.header("Authorization")) {
                GlobalHeaders.headers["Authorization"] = null
            }
        }
        return response
    }
}
