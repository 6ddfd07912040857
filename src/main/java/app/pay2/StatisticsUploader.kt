/*
 * Gives StatisticsProvider a device-based channel, an upload routine and the app version, all
 * drawn from the application passed in.
 */
package app.pay2

import app.download.encodeBase64
import app.launcher.DeviceIdUtils
import app.statistics.StatisticsProvider
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.bririvik.touping.MyApplication
import log.Logger

class StatisticsUploader(
    private val baseApplication: BaseApplication
) : StatisticsProvider {

    /**
     * Recomputed on every read as the Base64 form of the device id.
     */
    override val channel: String
        get() = encodeBase64(DeviceIdUtils.getDeviceId(baseApplication))

    override suspend fun uploadStatistics(list: List<StatisticsEntity>): Boolean {
        return try {
            // The upload sends AhzyManager's channel code, not the channel property above.
            baseApplication.koinLazy.value.uploadStatistics(list, AhzyManager.getChannelCode(baseApplication))
            true
        } catch (e: Exception) {
            Logger.e("upload statisticsEntity fail: ${e.message}")
            // Any Exception is logged and becomes false instead of propagating.
            false
        }
    }

    /**
     * The cast throws if the application is not a MyApplication.
     */
    override val versionCode: Int
        get() = (baseApplication as MyApplication).versionCode
}
