/*
 * Stops local recording once a remote action succeeds. On success it stops RecordingService for
 * the given application and reports true; on failure it leaves recording running and reports
 * false, both through a MainScope on the main thread.
 */
package app.screen

import android.app.Application
import com.pedro.rtspserver.RecordingService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import listener.ActionCallback
import message.RequestMessage
import action.ActionInvocation

class StopRecordListener(
    private val application: Application,
    private val result: (Boolean) -> Unit
) :
    ActionCallback {
    override fun onSuccess(invocation: RequestMessage<*>?) {
        RecordingService.stopRecord(application)
        MainScope().launch { result(true) }
    }

    override fun onFailure(
        invocation: RequestMessage<out ActionInvocation<*, *>>?,
        errorCode: Int,
        errorMsg: String?
    ) {
        MainScope().launch { result(false) }
    }
}
