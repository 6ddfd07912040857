/*
 * Two strategies look up a JSON-backed cache entry by key and type, pass any hit to cacheCallback,
 * and use the request lambda for fresh data. Cache reads and writes run on Dispatchers.IO.
 * CacheFirstRequest runs the request in the caller's context, while NetOnlyRequest runs it inside
 * the IO block. They differ in whether a hit skips the network and in which failures reach the
 * caller.
 */
package app.netcache

import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger

sealed class CacheRequest {


    abstract suspend fun <T> fetch(
            key: String,
            type: Type,
            request: suspend () -> T,
            cacheCallback: (suspend (T) -> Unit)?,
            netCallback: (suspend (T) -> Unit)?
    )

    //缓存优先，然后执行网络请求
    object CacheFirstRequest : CacheRequest() {
        override suspend fun <T> fetch(key: String, type: Type, request: suspend () -> T, cacheCallback: (suspend (T) -> Unit)?, netCallback: (suspend (T) -> Unit)?) {
            // Declared outside the IO block so the steps after it can tell whether the caller
            // already received cached data.
            var cacheValue: T? = null
            withContext(Dispatchers.IO) {
                try {
                    cacheValue = JsonCache.instance.get(key, type)
                    cacheValue?.let { cacheCallback?.invoke(it) }
                } catch (e: Exception) {
                    // A cache read failure is only logged, so the network request still runs.
                    Logger.log("cache executeFail, key: $key, type: $type, request: $request, cacheCallback: $cacheCallback, netCallback: $netCallback")
                }
            }

            try {
                val value = request()
                withContext(Dispatchers.IO) {
                    try {
                        JsonCache.instance.set(key, value, type)
                    } catch (e: Exception) {
                        Logger.log("save cache executeFail: ${e.message}, key: $key, type: $type")
                    }
                }
                // If the cache already had a value, netCallback is not called, but the fresh value
                // has still been stored for the next call.
                if (cacheValue == null) {
                    netCallback?.invoke(value)
                }
            } catch (e: Exception) {
                Logger.log("net executeFail: ${e.message}, key: $key, type: $type")
                // The network error is rethrown only when no cached value was delivered. After a
                // hit it is just logged, because the caller already has data.
                if (cacheValue == null) {
                    throw e
                }
            }

        }
    }

    //缓存优先，没有缓存时才执行网络请求，成功后缓存
    object NetOnlyRequest : CacheRequest() {
        override suspend fun <T> fetch(key: String, type: Type, request: suspend () -> T, cacheCallback: (suspend (T) -> Unit)?, netCallback: (suspend (T) -> Unit)?) {
            withContext(Dispatchers.IO) {
                var value: T? = null
                try {
                    value = JsonCache.instance.get(key, type)
                    value?.let { cacheCallback?.invoke(it) }
                } catch (e: Exception) {
                    Logger.log("cache executeFail: ${e.message}, key: $key, type: $type")
                }
                // On a cache hit this returns before request(), so the network is never contacted.
                if (value != null) return@withContext
                val responseValue = request()
                // Neither this write nor request() is wrapped in try/catch, so their exceptions
                // reach the caller.
                JsonCache.instance.set(key, responseValue, type)
                netCallback?.invoke(responseValue)

            }
        }
    }
}
