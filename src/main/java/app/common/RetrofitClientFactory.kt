/*
 * Builds Retrofit instances whose OkHttpClient has millisecond timeouts and a set of interceptors,
 * and whose converters share one Moshi instance. genRetrofitClient first calls genOkHttpClient,
 * which sets the timeouts and then runs addInterceptors. It then runs addConverterFactories on the
 * Retrofit builder and builds. Subclasses can override those two open hooks, because each receives
 * its builder before build is called.
 */
package app.common

import adapter.CustomJsonAdapterFactory
import com.welsalia.base.net.convert.CustomizeJsonAdapters
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.squareup.moshi.Moshi
import converter.MoshiConverterFactory
import converter.ObjectJsonAdapter
import dateadapter.Rfc3339Format
import interceptor.CommonHeaderInterceptor
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

open class RetrofitClientFactory {
    open fun addConverterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(MoshiConverterFactory(moshi, false, false, false))
    }

    fun genRetrofitClient(
        baseUrl: String, connectTimeout: Long = CONNECT_TIMEOUT, readTimeout: Long = READ_TIMEOUT, writeTimeout: Long = WRITE_TIMEOUT
    ): Retrofit {

        val builder = Retrofit.Builder().baseUrl(baseUrl).client(genOkHttpClient(connectTimeout, readTimeout, writeTimeout))
        addConverterFactories(builder)
        return builder.build()
    }

    open fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.addInterceptor(CommonHeaderInterceptor())
        // The logging interceptor is installed at level NONE, so it records nothing unless a
        // subclass or caller changes the level.
        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply { level = HttpLoggingInterceptor.Level.NONE })
    }

    fun genOkHttpClient(connectTimeout: Long, readTimeout: Long, writeTimeout: Long): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        addInterceptors(builder)
        return builder.build()
    }


    companion object {
        /**
         * These values are milliseconds because genOkHttpClient passes TimeUnit.MILLISECONDS, so
         * 10 * 1000L means ten seconds.
         */
        const val CONNECT_TIMEOUT = 10 * 1000L
        const val READ_TIMEOUT = 10 * 1000L
        const val WRITE_TIMEOUT = 10 * 1000L

        @JvmField
        val moshi: Moshi = Moshi.Builder().run {
            add(ObjectJsonAdapter.FACTORY)
            add(CustomJsonAdapterFactory())
            add(Date::class.java, Rfc3339Format())
            add(CustomizeJsonAdapters())
            build()
        }

    }

}
