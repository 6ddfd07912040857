/*
 * Logs a failure message for an auto-login result; successful results write nothing.
 */
package app.pay2

import app.download.logError
import com.welsalia.common.data.bean.User
import log.Logger

fun logAutoLoginResult(success: Boolean, user: User?, message: String) {
    if (!success) {
        Logger.logError("autoLogin, deviceNumLogin fail: $message")
    }
}
