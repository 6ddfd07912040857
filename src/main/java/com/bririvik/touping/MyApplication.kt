package com.bririvik.touping

import ad.AdPositionConfig
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.di.MainApiProvider
import app.di.MoshiProvider
import app.di.RequestApiProvider
import app.net.HttpApi
import app.pay2.AhzyManager
import app.pay2.AhzyParamsProvider
import app.pay2.AppInfo
import app.pay2.BaseApplication
import app.pay2.IAhzyParamsProvider
import com.squareup.moshi.Moshi
import com.welsalia.common.net.AhzyApi
import java.security.MessageDigest
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * 应用入口（后端分支的版本：只注册网络层；界面的 view model 由主线合并时加入）
 */
class MyApplication : BaseApplication(), IAhzyParamsProvider, AhzyParamsProvider, AppInfo {

    override fun onCreate() {
        startKoin {
            androidContext(this@MyApplication)
            modules(module {
                single<AhzyApi>(definition = MainApiProvider)
                single<HttpApi>(definition = RequestApiProvider)
                single<Moshi>(definition = MoshiProvider)
            })
        }
        super.onCreate()
    }

    override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    /** 签名的 SHA-1（十六进制），没有签名时为空 */
    @Suppress("DEPRECATION")
    override fun getPacketSha(): String {
        val signature = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
            ?: return ""
        return MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    override fun getChannelName(): String = AhzyManager.getChannelCode(this)

    override fun getEnvironment(): AdPositionConfig = AdPositionConfig()
}
