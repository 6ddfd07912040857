/*
 * Two identical helpers that run a suspend block on the receiving scope and return its result.
 */
package app

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ScopedBlockLambda(block: suspend CoroutineScope.() -> Any?): Any? = block()

suspend fun CoroutineScope.ScopedBlockLambdaCopy(block: suspend CoroutineScope.() -> Any?): Any? = block()
