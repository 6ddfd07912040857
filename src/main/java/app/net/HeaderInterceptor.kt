/*
 * Copies each entry of headers whose value is non-null onto the request it intercepts, as
 * value.toString(), replacing any header of the same name, then proceeds down the chain.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 把 headers 中不为 null 的项加到请求头（如 Authorization）
 */
class HeaderInterceptor(private val headers: Map<String, Any?>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.entries.toList().forEach { (key, value) ->
            if (value != null) {
                builder.header(key, value.toString())
            }
        }
        return chain.proceed(builder.build())
    }
}
