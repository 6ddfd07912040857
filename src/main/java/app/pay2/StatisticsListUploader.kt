/*
 * Stamps a batch of statistics entities with channel, time and version, then uploads them with the
 * channel code in a single API call. If anything fails, the entities stay stamped but are not
 * sent, and the caller is not told.
 */
package app.pay2

import app.statistics.StatisticsManager
import com.welsalia.common.net.AhzyApi
import com.welsalia.statistics.db.entity.StatisticsEntity
import di.ServiceLocator
import java.util.Calendar
import java.util.Locale

class StatisticsListUploader(
    private val statisticsEntityList: List<StatisticsEntity>,
    private val ahzyApplication: BaseApplication,
) {
    suspend fun upload() {
        // Any exception, including from the service lookup, is swallowed, so upload never throws
        // to its caller.
        runCatching {
            val ahzyApi = ServiceLocator.get(AhzyApi::class.java)
            statisticsEntityList.forEach {
                // Overwrites user, time and versionCode on the given entities in place. Every
                // entry gets the time read at upload.
                it.apply {
                    user = StatisticsManager.mStatisticsConfig.statisticsHelper.channel
                    // Calendar time in milliseconds counts from the epoch, so the China locale
                    // does not change the stored value.
                    time = Calendar.getInstance(Locale.CHINA).timeInMillis
                    versionCode = StatisticsManager.mStatisticsConfig.statisticsHelper.versionCode
                }
            }
            // This is read after stamping, and a failure here also skips the upload.
            val channelCode = AhzyManager.instance.getChannelCode(ahzyApplication)

            ahzyApi.uploadStatistics(statisticsEntityList, channelCode)
        }.onFailure {
            // 上传失败时静默处理
        }
    }
}
