/*
 * Home-page switches that read AuditChecker and AhzyManager on every call, so nothing is cached
 * here.
 */
package config

import android.app.Application
import app.download.AuditChecker
import app.pay2.AhzyManager
import di.ServiceLocator

/** 首页用到的开关（同 [AuditChecker]） */
object AdConfigManager {
    /**
     * Java sees this getter as getSelf(), and it returns the object itself.
     */
    val INSTANCE: AdConfigManager
        @JvmName("getSelf") get() = this

    /** 上线状态才显示的入口 */
    fun isEntryVisible(): Boolean = AuditChecker.isOnline()

    fun isAdEnabled(key: String): Boolean = AuditChecker.isOperationEnabled(key)

    fun isVip(): Boolean = AhzyManager.isVip(ServiceLocator.get(Application::class.java))
}
