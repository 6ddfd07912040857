/*
 * Login view model that checks the agreement flag before every login. Without agreement it shows a
 * dialog, and once the user agrees, login calls itself again with the same arguments. After
 * agreement it shows loading and sends the request to the login manager for the chosen channel,
 * passing a result handler built from this view model.
 */
package com.welsalia.common.module.wechatlogin

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.login.DialogClickHolder
import app.login.UserAgreementDialogLambda
import app.login.WeChatLoginFailLambda
import app.login.WeChatLoginResultLambda
import app.pay2.AhzyManager
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.R
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.databinding.DialogClockUserBinding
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

    /** 按渠道登录；未同意协议时先弹出协议框，同意后继续 */
    fun login(activity: FragmentActivity, channel: LoginChannel) {
        // A null value counts as not agreed, the same as false.
        if (oIsAgree.value != true) {
            CommonBindDialog<DialogClockUserBinding>().apply {
                layoutId = R.layout.dialog_clock_user
                bindView(UserAgreementDialogLambda(DialogClickHolder(), activity, WeChatLoginFailLambda(this@WeChatLoginViewModel)) {
                    oIsAgree.value = true
                    // The flag is set first, so this second call passes the check and skips the
                    // dialog.
                    login(activity, channel)
                })
            }.show(activity)
            return
        }
        showLoading("登录中...")
        when (channel) {
            LoginChannel.WECHAT -> AhzyManager.loginByWechat(WeChatLoginResultLambda(this))
            LoginChannel.QQ -> AhzyManager.loginByQQ(activity, WeChatLoginResultLambda(this))
            else -> {
                // Unsupported channels hide the loading shown just above before the toast, so no
                // spinner is left behind.
                onLoginFinished()
                ToastUtils.show(activity, "暂不支持该登录方式")
            }
        }
    }
}
