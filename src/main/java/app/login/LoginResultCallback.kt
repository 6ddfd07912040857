/*
 * Sends a login activity result to the callbacks held on the launcher observer, which serve as
 * shared one-shot state.
 */
package app.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity

/**
 * Runs the stored success or failure callback after login, then clears both.
 */
class LoginResultCallback(val launcher: AhzyLoginActivity.LoginResultLauncherLifecycleObserver) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) launcher.successCallback?.invoke()
        else launcher.failureCallback?.invoke()
        // Clearing both after dispatch keeps a later result from re-running this login's handlers.
        launcher.successCallback = null
        launcher.failureCallback = null
    }
}
