/*
 * Forever waits retryGap milliseconds, then processes the retry queue, logging any failure instead
 * of ending the loop.
 */
package retry

import kotlinx.coroutines.delay
import log.Logger

/*
使用该方法进行重试
 */
suspend fun runRetries(retryGap: Long) {
    while (true) {
        delay(retryGap)
        runCatching {
            RetryManager.processRetryQueue()
        }.onSuccess {
            Logger.log("retry success")
        }.onFailure {
            Logger.log("retry fail: " + it.message)
        }
    }
}
