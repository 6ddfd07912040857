/*
 * Adapts a plain String callback to a suspend result handler, passing an empty string when the
 * result is null.
 */
package app.vip

import kotlinx.coroutines.CoroutineScope

internal class ResultStringCallback(private val callback: (String) -> Unit) : suspend (CoroutineScope, String?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: String?) {
        callback.invoke(result.orEmpty())
    }
}
