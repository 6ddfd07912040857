// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the lead (login screen).
package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

abstract class AhzyLoginActivity<B> : AppCompatActivity()

class WeChatLoginActivity : AppCompatActivity() {
    object LoginNavigator {
        fun launch(context: Context) = start(context)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WeChatLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun OooO00o(context: Context) = start(context)

        @JvmStatic
        fun navigateToLogin(context: Context) = start(context)
    }
}
