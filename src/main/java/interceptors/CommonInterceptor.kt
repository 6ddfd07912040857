/*
 * Adds channel, versionCode and timestamp headers to every request before passing it on. header
 * replaces any value already set under the same name.
 */
package interceptors

import android.app.Application
import app.net.DiffTimeHolder
import app.pay2.AhzyManager
import app.pay2.IAhzyParamsProvider
import di.ServiceLocator
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共请求头：渠道、版本号和按服务端时间校正后的时间戳
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val application = ServiceLocator.get(Application::class.java)
        // Adds the server offset to local time, using diffTimeLazy when diffTime is null; for
        // example, 1000000 plus an offset of 500 sends 1000500.
        val timestamp = System.currentTimeMillis() + (DiffTimeHolder.diffTime ?: DiffTimeHolder.diffTimeLazy)
        // The Application must implement IAhzyParamsProvider, or the cast below throws
        // ClassCastException.
        val request = chain.request().newBuilder()
            .header("channel", AhzyManager.getChannelCode(application))
            .header("versionCode", (application as IAhzyParamsProvider).versionCode.toString())
            .header("timestamp", timestamp.toString())
            .build()
        return chain.proceed(request)
    }
}
