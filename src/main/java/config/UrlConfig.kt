/*
 * Forwards to BuildConfig on every read, so the two always agree.
 */
package config

/**
 * 通用接口 HttpApi 的地址，与 [BuildConfig] 是同一个设置
 */
object UrlConfig {
    val scheme: String
        get() = BuildConfig.host_scheme

    val host: String
        get() = BuildConfig.host

    val port: Int
        get() = BuildConfig.host_port
}
