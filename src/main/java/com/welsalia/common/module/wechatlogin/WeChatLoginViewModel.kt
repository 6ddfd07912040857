package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.login.WeChatLoginResultLambda
import app.pay2.AhzyManager
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.base.AhzyViewModel
import prefs.ToastUtils

/**
 * 登录页 ViewModel：是否同意协议、登录中、登录结果
 */
class WeChatLoginViewModel(app: Application) : AhzyViewModel(app) {

    /** 是否勾选同意用户协议 */
    val oIsAgree = MutableLiveData(false)

    /** 登录结果：(是否成功, 用户, 错误码, 错误信息) */
    var loginResultCallback: ((Boolean, User?, Int?, String?) -> Unit)? = null

    /** 登录结束（成功或失败）：收起加载中 */
    fun onLoginFinished() = hideLoading()

    fun login(activity: Activity, channel: LoginChannel) {
        if (oIsAgree.value != true) {
            ToastUtils.show(activity, "请先阅读并同意用户协议和隐私政策")
            return
        }
        showLoading("登录中...")
        when (channel) {
            LoginChannel.WECHAT -> AhzyManager.loginByWechat { success, user, code, msg ->
                WeChatLoginResultLambda(this).invoke(success, user, code, msg)
                if (!success) ToastUtils.show(activity, msg ?: "登录失败")
            }
            else -> {
                onLoginFinished()
                ToastUtils.show(activity, "暂不支持该登录方式")
            }
        }
    }
}
