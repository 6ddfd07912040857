/*
 * Runs a suspend block in the given context (IO by default) from a coroutine on the main
 * dispatcher, and reports through optional callbacks: start, then success or error, and end in
 * every case. The builder methods only store callbacks in fields. The launched coroutine reads
 * each field when it reaches that step, so a callback set after construction is used if it is set
 * before that step runs.
 */
package com.welsalia.base.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 协程任务：在 [scope] 中执行 [block]，依次回调开始、成功或失败、结束
 *
 * 回调在 launch 返回后设置；任务体在主线程下一次调度时才开始，因此回调总能收到结果。
 */
class CoroutineJob<T>(
    scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
) {
    var start: Callback<Unit>? = null
    var success: Callback<T?>? = null
    var error: Callback<Throwable>? = null
    var end: Callback<Unit>? = null

    val job: Job = scope.launch(Dispatchers.Main) {
        // The try also covers the start and success callbacks, so an exception thrown by either
        // one is delivered to error.
        try {
            start?.let { it.dispatch(this, Unit) }
            val result = withContext(context) { block() }
            success?.let { it.dispatch(this, result) }
        } catch (e: Throwable) {
            // Cancellation is passed on rather than reported to error, and end is still invoked in
            // finally.
            if (e is kotlinx.coroutines.CancellationException) throw e
            error?.let { it.dispatch(this, e) }
        } finally {
            end?.let { it.dispatch(this, Unit) }
        }
    }

    fun onStart(block: suspend CoroutineScope.() -> Unit): CoroutineJob<T> {
        start = Callback(null) { block() }
        return this
    }

    fun onSuccess(block: suspend CoroutineScope.(T?) -> Unit): CoroutineJob<T> {
        success = Callback(null, block)
        return this
    }

    fun onFail(block: suspend CoroutineScope.(Throwable) -> Unit): CoroutineJob<T> {
        error = Callback(null, block)
        return this
    }

    fun onEnd(block: suspend CoroutineScope.() -> Unit): CoroutineJob<T> {
        end = Callback(null) { block() }
        return this
    }

    fun cancel() = job.cancel()

    /**
     * 回调：context 为空时在调用方（主线程）执行
     */
    inner class Callback<R>(
        private val context: CoroutineContext?,
        private val block: suspend CoroutineScope.(R) -> Unit
    ) {
        suspend fun dispatch(scope: CoroutineScope, value: R) {
            // A null context runs the block directly in the launched coroutine, on the main
            // dispatcher.
            if (context == null) scope.block(value) else withContext(context) { block(value) }
        }
    }
}
