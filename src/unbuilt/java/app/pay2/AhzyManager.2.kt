package app.pay2

import android.content.Context
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.net.AhzyApi
import app.download.AuditChecker
import di.ServiceLocator
import prefs.putPrefCommit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object AhzyManager {
    fun ratingPrompt(
        startTime: Long,
        commentSeconds: Int,
        context: Context,
        callback: (success: Boolean, errMsg: String?) -> Unit
    ) {
        // Integer division truncates, so 2999 ms counts as 2 seconds and fails a commentSeconds of
        // 3.
        val isElapsed =
            (System.currentTimeMillis() - startTime) / 1000 >= commentSeconds
        if (isElapsed) {
            val ob = SaveCommentJob("PRAISE", null)
            GlobalScope.launch(block = ob)
            putPrefCommit(
                context,
                "gotoAppStoreCommentSwitcher",
                2
            )
        }
        callback(
            isElapsed,
            if (!isElapsed) "未好评" else null
        )
    }

    /**
     * 触发事件
     */
    suspend fun trackEvent(eventType: String, eventInfo: TrackEventReq) {
        // Any failure from the API call is swallowed, so callers never see an error.
        kotlin.runCatching {
            ServiceLocator.resolve(AhzyApi::class.java).OooOo0o(eventType, eventInfo)
        }
    }

    fun expiryUpdateListener(): (Boolean, Long?) -> Unit = { isSet, trackId ->
        val unset = AuditChecker.isUserTrackIdUnset()
        if (isSet) {
            AuditChecker.setMUserTrackId(trackId)
        }
        if (unset) {
            // unset was read before the id was stored, so this fetch still runs on the call that
            // first sets it.
            val ob = FetchRemoteTimestampJob(trackId, null)
            GlobalScope.launch(block = ob)
        }
    }

}
