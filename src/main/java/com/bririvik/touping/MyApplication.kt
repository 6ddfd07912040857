/*
 * Application entry point. It starts Koin with the network and view model modules, runs the base
 * class startup, then initializes the screening manager. It also answers the parameter providers'
 * questions: debug state, version code, signature hash, channel and ad config.
 */
package com.bririvik.touping

import ad.AdPositionConfig
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.di.AppModules
import app.pay2.AhzyManager
import app.pay2.AhzyParamsProvider
import app.pay2.AppInfo
import app.pay2.BaseApplication
import app.pay2.IAhzyParamsProvider
import screening.ScreeningManager
import java.security.MessageDigest
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.di2.AppModules as ScreenModules

/**
 * 应用入口：注册依赖注入模块与投屏服务
 */
open class MyApplication : BaseApplication(), IAhzyParamsProvider, AhzyParamsProvider, AppInfo {

    override fun onCreate() {
        // Koin is started before super.onCreate(), so the base class startup already finds these
        // modules registered.
        startKoin {
            androidContext(this@MyApplication)
            modules(AppModules.networkModule, AppModules.viewModelModule, ScreenModules.viewModelModule)
        }
        super.onCreate()
        ScreeningManager.InstanceHolder.INSTANCE.init(this)
    }

    /**
     * Kotlin's infix and binds tighter than !=, so this tests only the debuggable bit.
     */
    override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    /** 签名的 SHA-1（十六进制），没有签名时为空 */
    @Suppress("DEPRECATION")
    override fun getPacketSha(): String {
        val signature = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
            ?: return ""
        // Each byte becomes two lowercase hex digits, so a SHA-1 digest gives 40 characters. Only
        // the first signature is used.
        return MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    override fun getChannelName(): String = AhzyManager.getChannelCode(this)

    override fun getEnvironment(): AdPositionConfig = AdPositionConfig()
}
