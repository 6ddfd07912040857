/*
 * Repeats a request while the last attempt threw or returned a non-2xx status, up to maxRetries.
 * The default of 0 means a single attempt. A RETRY_COUNT header sets the starting count: with
 * maxRetries 3 and header "1", at most three attempts are made in total. A header value that is
 * not a number throws NumberFormatException.
 */
package app.net

import java.io.IOException
import log.Logger
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(
    private val maxRetries: Int = 0
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 第一次进行请求
        var response: Response? = runCatching { chain.proceed(request) }.getOrElse {
            Logger.logError(it)
            null
        }

        // 从request的header中获取重试次数的key
        val retryCountHeader = request.header("RETRY_COUNT")

        // 当前重试次数，每个请求从头计数
        var retryCount = retryCountHeader?.toInt() ?: 0

        // 如果第一次请求成功，则不进行重试
        while (response?.isSuccessful != true && retryCount < maxRetries) {
            // 重试次数增一
            retryCount++

            // 关闭上一次请求的Response
            response?.close()

            // 进行下一次请求
            response = runCatching { chain.proceed(request) }.getOrElse {
                Logger.logError(it)
                null
            }
        }

        // A final response that is not 2xx is returned as it is; only a final exception becomes
        // this IOException.
        return response ?: throw IOException("All retry failed")
    }
}
