/*
 * Holds an optional channel and app state, printed as AhzyTestConfig.
 */
package app.pay2

data class TestConfig(
    val channel: String?,
    val appState: String?
) {
    override fun toString(): String = "AhzyTestConfig(channel=$channel, appState=$appState)"
}
