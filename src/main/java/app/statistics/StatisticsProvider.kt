/*
 * Supplies channel and version code and uploads statistics batches, returning success.
 */
package app.statistics

import com.welsalia.statistics.db.entity.StatisticsEntity

/**
 * 统计数据的上传者：用户（设备）标识、版本号和上传
 */
interface StatisticsProvider {
    val channel: String

    val versionCode: Int

    suspend fun uploadStatistics(list: List<StatisticsEntity>): Boolean
}
