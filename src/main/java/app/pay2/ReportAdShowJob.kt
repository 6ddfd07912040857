/*
 * Coroutine block that carries a track id into reportAdShowWithTrackId; the scope argument is
 * ignored.
 */
package app.pay2

import kotlinx.coroutines.CoroutineScope

/**
 * 取得追踪 id 后上报广告展示（[reportAdShowWithTrackId]）
 */
class ReportAdShowJob(private val trackId: Long?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        reportAdShowWithTrackId(trackId)
    }
}
