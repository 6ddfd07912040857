package app

import kotlinx.coroutines.CoroutineScope

/**
 * Runs block with this scope as receiver and returns its result directly.
 */
suspend fun CoroutineScope.ScopedBlockLambda(block: suspend CoroutineScope.() -> Any?): Any? = block()
