/*
 * Both URLs are rebuilt from BuildConfig on each read and always include the port, even the
 * default 443.
 */
package config

/**
 * 用户协议、隐私政策网页，放在同一个服务端上
 */
object Url {
    val userUrl: String
        get() = "${BuildConfig.host_scheme}://${BuildConfig.host}:${BuildConfig.host_port}/web/user-agreement.html"

    val privacyUrl: String
        get() = "${BuildConfig.host_scheme}://${BuildConfig.host}:${BuildConfig.host_port}/web/privacy-policy.html"
}

typealias AppUrls = Url
