/*
 * Reports an ad's eCPM, scaled down, and the show count to AhzyManager, logging failures instead
 * of rethrowing them.
 */
package app.pay2

import com.anythink.core.api.ATAdInfo
import log.Logger

object AdLtvUploader {
    suspend fun uploadAdLtv(info: ATAdInfo, adShowCount: Int) {
        runCatching {
            val ecpm = (info.ecpm / 10).toFloat()
            AhzyManager.addAdLtv(ecpm, adShowCount)
        }.onFailure { t ->
            Logger.e(t, "addAdShowCount storeAdvertisingAddUserAdLtv error")
        }
    }
}
