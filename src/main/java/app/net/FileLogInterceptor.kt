/*
 * Records each HTTP exchange that does not stream as an HttpLog entry in a JSON array file under
 * the cache directory. A request header HTTP_LOG_LEVEL equal to NONE skips logging, and any other
 * value of that header is removed before sending. The request text and start time are captured
 * first, then the response body is buffered without being consumed. The whole file is then read,
 * extended and rewritten while holding a lock.
 */
package app.net

import android.content.Context
import android.net.Uri
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.welsalia.common.data.bean.HttpLog
import com.squareup.moshi.Moshi
import interceptors.BodyUtils
import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import com.squareup.moshi.Types
import di.KoinHolder
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source

class FileLogInterceptor : Interceptor {
    companion object {
        // 默认保存目录：外部（没有就内部）缓存目录 + httpLog.log
        val logFile = (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<Context>().let {
            File(it.externalCacheDir ?: it.cacheDir, "httpLog.log")
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    /**
     * Every construction checks the file, so it exists before the first read.
     */
    init {
        // 日志文件不存在就创建文件
        if (!logFile.exists()) {
            logFile.createNewFile()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.header("HTTP_LOG_LEVEL") == HttpLoggingInterceptor.Level.NONE.name) {
            return chain.proceed(request)
        }

        // 拦截日志级别header字段
        if (request.header("HTTP_LOG_LEVEL") != null) {
            // 剔除HTTP_LOG_LEVEL字段
            request = request.newBuilder()
                .removeHeader("HTTP_LOG_LEVEL")
                .build()
        }

        val requestBuffer = Buffer()
        val requestBody = request.body
        requestBody?.writeTo(requestBuffer)
        val requestLog = String.format(Locale.CHINA, "网络请求:方法: %s, 地址: %s", request.method, request.url)
        val requestLogBuilder = StringBuilder(requestLog)
        if (requestBody != null) {
            // Only a length of exactly 0 is skipped; an unknown length of -1 is still read. A form
            // body "a=1&b=%20" is appended as "?a=1&b= " after decoding.
            if (requestBody.contentLength() != 0L) {
                requestLogBuilder.append("?")
                requestLogBuilder.append(Uri.decode(requestBuffer.readString(Charset.forName("UTF-8"))))
            }
        }

        // The start time is taken after the request body is formatted, just before the call
        // continues down the chain.
        val (startTime, req) = System.currentTimeMillis() to requestLogBuilder.toString()
        val response = chain.proceed(request)
        // For example "text/event-stream" or "application/octet-stream" match here; these
        // responses, and any that carry Accept-Ranges, are returned unread and get no log entry.
        if (response.headers["Content-Type"]?.contains("stream", ignoreCase = true) == true) {
            // 是流式接口，直接返回
            return response
        } else if (response.headers["Accept-Ranges"] != null) {  // 强行断路流式接口
            // 是流式接口，直接返回
            return response
        }
        // 解析相应的返回
        val responseBody = response.body!!
        val source = responseBody.source()
        // Buffer the entire body.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        var responseBodyString: String? = null
        val responseBodyMediaType = responseBody.contentType()
        // A charset given in the content type wins; otherwise UTF-8 is used.
        val responseBodyCharset = responseBodyMediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val endTime = System.currentTimeMillis()
        if (responseBody.contentLength() != 0L) {
            // Bodies that are not plain text are logged with a null response string.
            if (BodyUtils.isPlaintext(buffer)) {
                val clone = buffer.clone() // Never consume the original
                responseBodyString = clone.readString(responseBodyCharset)
            }
        }

        // 记录请求到日志文件
        val log = HttpLog(
            startTime, req, endTime, responseBodyString
        )

        // Locks on this instance, so the read, append and rewrite steps do not interleave for
        // calls that go through the same interceptor.
        synchronized(this) {
            val moshi = (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<Moshi>()
            val listType = Types.newParameterizedType(List::class.java, HttpLog::class.java)
            val adapter = moshi.adapter<List<HttpLog>>(listType)
            // 读取已有日志，文件为空或解析失败时从空列表开始
            val logs: MutableList<HttpLog> = logFile.source().buffer().use {
                try {
                    // An empty or unparsable file throws inside fromJson, and logging restarts
                    // from an empty list that overwrites the old content.
                    adapter.fromJson(it)?.toMutableList() ?: mutableListOf()
                } catch (e: Exception) {
                    mutableListOf()
                }
            }
            logs.add(log)
            // 只保留最近100条
            logFile.sink().buffer().use {
                // The sink truncates the file; with 100 stored entries plus the new one, the
                // oldest is dropped and 100 remain.
                adapter.toJson(it, logs.takeLast(100))
                it.flush()
            }
        }

        return response
    }
}
