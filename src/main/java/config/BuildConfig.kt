/*
 * Each getter reads its system property on every access, so a changed property shows on the next
 * read. host_port throws NumberFormatException if the property is not an integer.
 */
package config

/**
 * 服务端地址。发布包用默认值；运行和测试通过 Java 系统属性
 * app.host_scheme / app.host / app.host_port 指向本机的服务。
 */
object BuildConfig {
    @JvmStatic
    val host_scheme: String
        get() = System.getProperty("app.host_scheme", "https")

    @JvmStatic
    val host: String
        get() = System.getProperty("app.host", "api-primary.example")

    @JvmStatic
    val host_port: Int
        get() = System.getProperty("app.host_port", "443").toInt()
}
