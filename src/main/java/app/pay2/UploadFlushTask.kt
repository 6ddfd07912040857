/*
 * Triggers only StatisticsManager's error-log upload.
 */
package app.pay2

import app.statistics.StatisticsManager

object UploadFlushTask {
    suspend fun flushUploads() {
        StatisticsManager.uploadErrorLogs()
    }
}
