package app.pay2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 取得追踪 id 后上报广告展示（[trackIdCoroutine]）
 */
class FetchRemoteTimestampJob(private val trackId: Long?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        trackIdCoroutine(trackId)
    }
}
