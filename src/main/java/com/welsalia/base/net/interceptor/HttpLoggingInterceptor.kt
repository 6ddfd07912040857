/*
 * Wraps OkHttp's logging interceptor. Each intercept copies the current level into the delegate,
 * which writes its lines through the given logger.
 */
package com.welsalia.base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 控制台 http 日志，按 [level] 输出，实际输出交给 OkHttp 的日志拦截器
 */
class HttpLoggingInterceptor(private val logger: Logger) : Interceptor {

    fun interface Logger {
        fun log(message: String)

        companion object {
            @JvmField
            val DEFAULT = Logger { okhttp3.logging.HttpLoggingInterceptor.Logger.DEFAULT.log(it) }
        }
    }

    enum class Level { NONE, BASIC, HEADERS, BODY }

    @Volatile
    var level = Level.NONE

    private val delegate = okhttp3.logging.HttpLoggingInterceptor { logger.log(it) }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Copying on every call makes a changed level apply from the next request. valueOf works
        // because both enums use the same four names.
        delegate.level = okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name)
        return delegate.intercept(chain)
    }
}
