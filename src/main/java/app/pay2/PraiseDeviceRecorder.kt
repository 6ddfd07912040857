/*
 * Sends one praise-device record of the configured type to the backend, logging any failure
 * instead of throwing it.
 */
package app.pay2

import com.welsalia.common.data.bean.AppPraiseDeviceRecordReq
import com.welsalia.common.net.AhzyApi
import di.ServiceLocator
import log.Logger

class PraiseDeviceRecorder(
    private val type: String,
) {
    suspend fun record() {
        // runCatching also covers the ServiceLocator lookup, so a missing AhzyApi is logged like a
        // failed request.
        runCatching {
            val ahzyApi = ServiceLocator.get(AhzyApi::class.java)
            val req = AppPraiseDeviceRecordReq(
                type = type
            )
            ahzyApi.recordPraiseDevice(req)
        }.onFailure {
            Logger.e(it)
        }
    }
}
