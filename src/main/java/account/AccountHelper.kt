/*
 * Logging out clears the stored login data through AhzyManager, using the Application taken from
 * ServiceLocator.
 */
package account

import android.app.Application
import app.pay2.AhzyManager
import di.ServiceLocator

/**
 * 账号操作
 */
object AccountHelper {

    /** 退出登录：清除本地的登录信息 */
    suspend fun logout() {
        AhzyManager.clearLoginData(ServiceLocator.get(Application::class.java))
    }
}
