package app

import kotlinx.coroutines.CoroutineScope

/**
 * Same as ScopedBlockLambda: runs block in this scope and returns its result.
 */
suspend fun CoroutineScope.ScopedBlockLambdaCopy(block: suspend CoroutineScope.() -> Any?): Any? = block()
