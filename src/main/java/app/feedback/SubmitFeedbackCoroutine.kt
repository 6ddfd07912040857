/*
 * Submits the user's feedback and then records the submission as a statistics event. The request
 * carries the channel name and code, the contact, the Base64-encoded device ID, the version code
 * and the Base64 content. After it returns, a system/feedback entity gets device info and is
 * saved. Pending batches are then uploaded through both StatisticsManager and AhzyManager.
 */
package app.feedback

import app.download.encodeBase64
import app.launcher.DeviceIdUtils
import app.pay2.AhzyManager
import app.pay2.AppInfo
import app.statistics.StatisticsManager
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.CoroutineScope

class SubmitFeedbackCoroutine(
    private val viewModel: FeedbackViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        // If the contact is null, the !! throws before any request is sent. A null content is
        // passed on as null. The casts need the app to implement AppInfo.
        viewModel.api.feedback(
            Feedback(
                (viewModel.app as AppInfo).channelName,
                AhzyManager.instance.getChannelCode(viewModel.app),
                viewModel.contact.value!!,
                DeviceIdUtils.getDeviceId(viewModel.app).encodeBase64(),
                (viewModel.app as AppInfo).versionCode,
                viewModel.content.value?.encodeBase64()
            )
        )
        // This is reached only if the feedback call returns without throwing.
        val statisticsEntity = StatisticsEntity()
        statisticsEntity.name = "system"
        statisticsEntity.action = "feedback"
        StatisticsManager.instance.addDeviceInfo(statisticsEntity)
        StatisticsManager.instance.saveEntity(statisticsEntity, true)
        StatisticsManager.instance.uploadPendingBatches()
        AhzyManager.instance.uploadPendingBatches(viewModel.app)
    }
}
