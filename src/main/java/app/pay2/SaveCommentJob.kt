package app.pay2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 记录好评设备（[PraiseDeviceRecorder]）
 */
class SaveCommentJob(private val type: String, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PraiseDeviceRecorder(type).record()
    }
}
