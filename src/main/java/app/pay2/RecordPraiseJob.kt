/*
 * Coroutine block that records the praise device of the given type; the scope is unused.
 */
package app.pay2

import kotlinx.coroutines.CoroutineScope

/**
 * 记录好评设备（[PraiseDeviceRecorder]）
 */
class RecordPraiseJob(private val type: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PraiseDeviceRecorder(type).record()
    }
}
