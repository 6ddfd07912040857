package com.welsalia.common.module.mine.vip

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment

/**
 * 会员页基类
 */
abstract class AhzyVipFragment<VB : ViewBinding, VM : AhzyVipViewModel> : BaseVMFragment<VB, VM>() {

    val viewModelAhzy: VM get() = viewModel

    /** 重新从启动页进入应用并关闭会员页 */
    fun startSplashActivity() {
        val activity = requireActivity()
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { startActivity(it) }
        activity.finish()
    }

    /**
     * 会员页结果：注册在宿主的 ActivityResultRegistry 上，会员页以 RESULT_OK 返回时执行成功回调
     */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        var successCallback: (() -> Unit)? = null
        var failCallback: (() -> Unit)? = null
        lateinit var mGetResultLauncher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            mGetResultLauncher = registry.register("ahzy_vip_" + System.identityHashCode(this), owner,
                ActivityResultContracts.StartActivityForResult()) { result ->
                val success = successCallback
                val fail = failCallback
                successCallback = null
                failCallback = null
                if (result.resultCode == android.app.Activity.RESULT_OK) success?.invoke() else fail?.invoke()
            }
        }
    }
}
