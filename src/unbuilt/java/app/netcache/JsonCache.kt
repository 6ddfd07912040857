/*
 * A two-level cache of objects stored as JSON text: an LRU map in memory, backed by an LRU cache
 * on disk. Both are created lazily on first use. get tries memory first, then disk under the
 * URL-encoded key, and parses the text with the Moshi adapter for the given Type. set serialises
 * the value once, puts the text in memory, then writes the same text to disk and flushes. Callers
 * share one instance through the companion.
 */
package app.netcache

import com.squareup.moshi.Moshi
import di.ServiceLocator
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.charset.Charset

class JsonCache {
    private val diskCache = lazy { DiskCacheHolder(1, 10485760L, 1) }
    private val memoryCache = lazy { MemoryCache(10485760L) }

    /**
     * A disk hit is parsed and returned but is not copied back into the memory map.
     */
    fun <T> get(key: String, type: Type): T? {
        var value: Any? = memoryCache.value.lruMap.map[key]

        // Not in memory: fall back to the disk cache, keyed by the URL-encoded key
        if (null == value) {
            // Encoding makes the key usable as a disk entry name, for example "a b/c" becomes
            // "a+b%2Fc".
            val encodedKey = URLEncoder.encode(key, "utf-8")
            var snapShot: DiskLruCache.Snapshot? = null
            var input: InputStream? = null
            try {
                snapShot = diskCache.value.cache.get(encodedKey)
                // Stream 0 is the index that set writes to.
                input = snapShot?.inputStreams?.get(0)
                if (null == input) {
                    return null
                }

                // Decoded with the platform default charset, the same default OutputStreamWriter
                // uses in set.
                value = String(input.readBytes(), Charset.defaultCharset())

            } catch (e: IOException) {
                try {
                    input?.close()
                } catch (ignored: IOException) {
                }
                return null
            } finally {
                // Runs on every path, including the early return when there is no stream.
                snapShot?.close()
            }
        }

        if (null == value) {
            return null
        }

        // A memory hit is already a String, so toString serves both sources.
        return (ServiceLocator.inject(Moshi::class.java).value.adapter<T>(type).fromJson(value.toString()))
    }

    operator fun <T> set(key: String, t: T?, type: Type) {
        // An empty key or a null value leaves both caches unchanged.
        if (key == "" || null == t) return

        val jsonValue = ServiceLocator.inject(Moshi::class.java).value.adapter<T>(type).toJson(t)
        memoryCache.value.lruMap.map.put(key, jsonValue)

        val cache = diskCache.value.cache
        val encodedKey = URLEncoder.encode(key, "utf-8")

        if (null != cache) {
            var edit: DiskLruCache.Editor? = null
            var writer: BufferedWriter? = null
            try {
                // With no editor, the value stays in memory only and the disk entry is left as it
                // was.
                edit = cache.edit(encodedKey) ?: return

                writer = BufferedWriter(OutputStreamWriter(edit.newOutputStream(0)))
                writer.write(jsonValue)
                // Closed before the commit, so the entry holds the whole text and its size.
                writer.close()
                edit.commit()

                // Each successful write is flushed right away.
                cache.flush()

            } catch (e: IOException) {
                try {
                    // On failure the partial disk entry is discarded, but the memory entry written
                    // above remains.
                    edit?.abort()
                } catch (ignored: IOException) {
                }
            } finally {
                try {
                    // Covers paths where the writer was opened but the exception came before the
                    // explicit close.
                    writer?.close()
                } catch (ignored: IOException) {

                }
            }
        }
    }

    companion object {
        val instance: JsonCache by lazy { JsonCache() }
    }
}
