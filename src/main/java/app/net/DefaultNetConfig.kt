/*
 * Builds a plainer client with only the common, retry, file-log and console-log interceptors, with
 * no hostname restriction and no converter factory, so services built from it can use only types
 * Retrofit converts on its own.
 */
package app.net

import android.app.Application
import app.common.RetrofitClientFactory
import app.pay2.AhzyManager
import app.pay2.IAhzyParamsProvider
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import interceptors.CommonInterceptor
import di.ServiceLocator
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 默认网络配置
 */
class DefaultNetConfig : RetrofitClientFactory() {
    override fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.addInterceptor(CommonInterceptor())
        builder.addInterceptor(RetryInterceptor())
        val application = ServiceLocator.get(Application::class.java)
        // Unlike AhzyNetConfig there is no switch here: file logging is on for every debug build
        // and for the "test" channel.
        if ((application as IAhzyParamsProvider).isDebug || AhzyManager.instance.getChannelCode(application) == "test") {
            builder.addInterceptor(FileLogInterceptor())
        }
        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            // This looks up the Application a second time, so it must be the same
            // IAhzyParamsProvider used in the check above.
            level = if ((ServiceLocator.get(Application::class.java) as IAhzyParamsProvider).isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
    }

    override fun addConverterFactories(builder: Retrofit.Builder) {
        // 忽略
    }
}
