/*
 * Retries a request on each configured host in turn, starting from the host it was sent to, and
 * rethrows the last IOException when every host fails.
 */
package app.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 多域名切换：请求的域名在 hosts 中时，连接失败就依次换下一个域名重试。
 * 不在 hosts 中的域名（例如配置的其它服务地址）原样请求，不会被改到别的域名。
 */
class DomainSwitchInterceptor(private val hosts: Array<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val index = hosts.indexOf(request.url.host)
        if (index < 0) {
            return chain.proceed(request)
        }
        var error: IOException? = null
        for (i in hosts.indices) {
            // The loop wraps around: with three hosts and a starting index of 1, the order is 1,
            // 2, 0.
            val host = hosts[(index + i) % hosts.size]
            try {
                return chain.proceed(request.newBuilder().url(request.url.newBuilder().host(host).build()).build())
            } catch (e: IOException) {
                error = e
            }
        }
        throw error!!
    }
}
