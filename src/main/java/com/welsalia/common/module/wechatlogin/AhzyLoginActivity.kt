/*
 * Base for login screens. onCreate inflates the subclass binding through initView, then sets a
 * result callback on the login view model that finishes with RESULT_OK on success or shows a toast
 * on failure. Activity results of the older kind are passed on to the QQ login helper. The nested
 * observer and runAfterLogin belong to the calling screen: the observer registers a launcher when
 * its owner is created, and runAfterLogin either runs the action at once or stores the callbacks
 * and opens WeChatLoginActivity.
 */
package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.launcher.invokeInflate
import app.login.LoginResultCallback
import app.pay2.AhzyManager
import com.welsalia.base.arch.BaseActivity
import com.welsalia.common.data.bean.LoginChannel
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.ToastUtils

/**
 * 登录页基类：绑定布局与登录 ViewModel，按渠道登录，登录成功后以 RESULT_OK 结束
 */
abstract class AhzyLoginActivity<VB : ViewDataBinding> : BaseActivity() {

    /**
     * Set only in initView, so an override that skips super leaves it unset and viewBinding then
     * throws.
     */
    private lateinit var binding: VB

    private val loginViewModel: WeChatLoginViewModel by viewModel()

    /** 布局绑定 */
    fun viewBinding(): VB = binding

    /** 登录 ViewModel */
    fun obtainViewModel(): WeChatLoginViewModel = loginViewModel

    /** 显示用户协议的文本 */
    abstract fun agreementTextView(): TextView

    /** 初始化视图 */
    open fun initView(bundle: Bundle?) {
        binding = invokeInflate(this, layoutInflater, null)
        setContentView(binding.root)
        binding.lifecycleOwner = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        loginViewModel.loginResultCallback = { success, _, code, msg ->
            if (success) {
                setResult(RESULT_OK)
                finish()
            } else {
                // Example: code 10002 gives the not-installed text and 10003 the cancelled text;
                // anything else shows msg, or the generic failure text when msg is null.
                ToastUtils.show(this, when (code) {
                    10002 -> "您还没有安装微信"
                    10003 -> "已取消登录"
                    else -> msg ?: "登录失败"
                })
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no QQ helper, the result reaches only super.
        AhzyManager.qqLoginHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /** 按渠道登录 */
    fun onClickLogin(channel: LoginChannel) {
        loginViewModel.login(this, channel)
    }

    /**
     * 登录结果：注册在宿主的 ActivityResultRegistry 上，登录页返回后执行成功或失败回调
     */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        var successCallback: (() -> Unit)? = null
        var failureCallback: (() -> Unit)? = null
        lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // The identity hash keeps keys distinct for each observer instance;
            // LoginResultCallback receives this observer so it can reach its callbacks.
            launcher = registry.register("ahzy_login_" + System.identityHashCode(this), owner,
                ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this))
        }
    }

    companion object {
        /**
         * 已登录时直接执行 [callback]，否则打开登录页，登录成功后执行
         */
        fun runAfterLogin(
            observer: LoginResultLauncherLifecycleObserver,
            context: Context,
            failureCallback: (() -> Unit)? = null,
            callback: () -> Unit
        ) {
            if (AhzyManager.isLoggedIn(context)) {
                callback()
                return
            }
            // Each call overwrites both callbacks, so a second call before the first result
            // replaces the first pair.
            observer.successCallback = callback
            observer.failureCallback = failureCallback
            // launcher is lateinit and is set in onCreate, so the observer must already be added
            // to a lifecycle that has reached CREATED.
            observer.launcher.launch(Intent(context, WeChatLoginActivity::class.java))
        }
    }
}
