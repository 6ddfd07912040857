/*
 * Builds the Retrofit client used for the main API: a Moshi converter, a hostname check that
 * admits only a fixed host list when the scheme is https, and an ordered interceptor chain of
 * login, common, headers, retry, optional domain switching, optional file logging and console
 * logging. Subclasses can turn off the multi-domain and file-log parts or replace ahzyBaseUrl.
 * Reading mainApi passes ahzyBaseUrl to the inherited genRetrofitClient(String) and creates an
 * AhzyApi from the result.
 */
package app.net

import android.app.Application
import app.common.RetrofitClientFactory
import app.pay2.AhzyManager
import app.pay2.IAhzyParamsProvider
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.welsalia.common.net.AhzyApi
import config.BuildConfig
import interceptors.CommonInterceptor
import java.util.Objects
import di.ServiceLocator
import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class AhzyNetConfig : RetrofitClientFactory() {

    open fun isNeedAhzyMultipleDomainInterceptor(): Boolean {
        return true
    }

    open fun isNeedAhzyFileLogInterceptor(): Boolean {
        return true
    }

    override fun addConverterFactories(builder: Retrofit.Builder) {
        // moshi comes from the base factory, and a null value fails here with a
        // NullPointerException carrying "moshi == null" rather than later inside the converter.
        Objects.requireNonNull(moshi, "moshi == null")
        builder.converterFactories().add(MoshiConverterFactory(moshi, false, false, false))
    }

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        if (BuildConfig.host_scheme == "https") {
            // The allowed hosts follow the same flag as the domain-switch interceptor, so
            // switching to the second domain still passes this check; with the flag off, only
            // BuildConfig.host is accepted.
            builder.hostnameVerifier(if (isNeedAhzyMultipleDomainInterceptor()) HostsVerifier(arrayOf("api-primary.example","api-secondary.example")) else HostsVerifier(arrayOf(BuildConfig.host)))
        }
        builder.addInterceptor(LoginInterceptor())
        builder.addInterceptor(CommonInterceptor())
        builder.addInterceptor(HeaderInterceptor(GlobalHeaders.headers))
        builder.addInterceptor(RetryInterceptor())
        if (isNeedAhzyMultipleDomainInterceptor()) {
            builder.addInterceptor(DomainSwitchInterceptor(arrayOf("api-primary.example","api-secondary.example")))
        }
        val application = ServiceLocator.get(Application::class.java)
        // The Application registered in ServiceLocator must implement IAhzyParamsProvider,
        // otherwise this cast throws ClassCastException.
        val isDebug = (application as IAhzyParamsProvider).isDebug
        // 调试包或测试渠道才写入http接口日志文件
        if (isNeedAhzyFileLogInterceptor()) {
            if (isDebug || AhzyManager.instance.getChannelCode(application) == "test") {
                builder.addInterceptor(FileLogInterceptor())
            }
        }
        // This is added last, so it logs the request as the earlier interceptors left it; release
        // builds get level NONE and log nothing.
        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
    }

    open val ahzyBaseUrl: String
        get() {
            return "${BuildConfig.host_scheme}://${BuildConfig.host}:${BuildConfig.host_port}/"
        }

    val mainApi: AhzyApi
        get() {
            // Each read builds a new Retrofit and a new service proxy.
            return genRetrofitClient().create(AhzyApi::class.java)
        }

    fun genRetrofitClient(): Retrofit {
        return genRetrofitClient(ahzyBaseUrl)
    }
}
