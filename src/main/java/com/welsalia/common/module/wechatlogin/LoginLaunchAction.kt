/*
 * Suspend action that builds an intent for WeChatLoginActivity, can add the allowed channel names,
 * and launches it; the result arrives in the launcher's own callback.
 */
package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * 打开登录页，结果交给 [launcher] 的回调
 */
class LoginLaunchAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context,
    private val channels: List<String>?,
    completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(context, WeChatLoginActivity::class.java)
        // A null list adds no extra; otherwise it is copied into an ArrayList for the intent.
        channels?.let { intent.putExtra("login_channel_list", ArrayList(it)) }
        launcher.launch(intent)
    }
}
