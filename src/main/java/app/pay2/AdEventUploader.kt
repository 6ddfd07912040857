/*
 * Forwards an advertising event to AhzyManager for upload, logging any failure instead of letting
 * it reach the caller.
 */
package app.pay2

import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import log.Logger

object AdEventUploader {
    suspend fun uploadAdEvent(op: StoreAdvertisingEventOp) {
        runCatching {
            AhzyManager.uploadAdUpEvent(op)
        }.onFailure { t ->
            Logger.e(t, "addAdShowCount storeAdvertisingUserAdUpUpload error")
        }
    }
}
