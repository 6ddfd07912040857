/*
 * Wraps a callback as a function object; each invocation runs then once.
 */
package app.home.callbacks

/**
 * 权限获取成功后继续执行 [then]
 */
class ActionForwarder(private val then: () -> Unit) : () -> Unit {
    override fun invoke() {
        then()
    }
}
