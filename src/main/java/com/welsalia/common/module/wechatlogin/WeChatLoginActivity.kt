/*
 * Login entry activity that reuses LoginActivity's screen and adds static launch helpers;
 * LoginNavigator.launch and navigateToLogin both call start.
 */
package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import com.bririvik.touping.module.mine.login.LoginActivity

/**
 * 登录页入口：界面即应用的登录页
 */
class WeChatLoginActivity : LoginActivity() {

    /** 打开登录页 */
    object LoginNavigator {
        fun launch(context: Context) = start(context)
    }

    companion object {
        /** 打开登录页（非 Activity 的 context 另起任务栈） */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WeChatLoginActivity::class.java)
            // startActivity from a context that is not an Activity, such as the Application,
            // throws unless FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun navigateToLogin(context: Context) = start(context)
    }
}
