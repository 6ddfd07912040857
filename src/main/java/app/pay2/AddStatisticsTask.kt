/*
 * Builds one statistics entity from the given fields, optionally adds device info, and saves it
 * through StatisticsManager. Each call to invoke runs these steps once, in order.
 */
package app.pay2

import app.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import log.Logger
import org.json.JSONObject

class AddStatisticsTask(
    private val action: String?,
    private val name: String,
    private val obj: String?,
    private val extra: JSONObject?,
    private val withDeviceInfo: Boolean
) {
    suspend operator fun invoke() {
        Logger.instance.log("addStatistics, action: $action")
        StatisticsManager.instance.run {
                StatisticsEntity().run {
                    // Text fields keep only their first 50 characters; a null action or obj stays
                    // null.
                    this.name = this@AddStatisticsTask.name.take(50)
                    this.action = this@AddStatisticsTask.action?.take(50)
                    this.obj = this@AddStatisticsTask.obj?.take(50)
                    // extra is stored as its JSON text, or null.
                    this.extra = this@AddStatisticsTask.extra?.toString()

                    if (withDeviceInfo) {
                        // Device info is added before saving, so it is stored as part of the same
                        // entity.
                        addDeviceInfo(this)
                    }

                    saveEntity(this, false)
                }
            }
    }
}
