/*
 * Base for membership screens that closes the host activity with RESULT_OK once membership is
 * confirmed, shows a failure toast otherwise, or restarts the app from its launcher entry. The
 * nested observer belongs to the screen that opens this one: it registers a result launcher when
 * its owner is created, then sends a RESULT_OK return to the success callback and any other result
 * to the fail callback.
 */
package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.data.bean.User
import prefs.ToastUtils

/**
 * 会员页基类
 */
abstract class AhzyVipFragment<VB : ViewBinding, VM : AhzyVipViewModel> : BaseVMFragment<VB, VM>() {

    val viewModelAhzy: VM get() = viewModel

    /** 重新从启动页进入应用并关闭会员页 */
    fun startSplashActivity() {
        val activity = requireActivity()
        // Without a launch intent nothing is started, but the activity still finishes.
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let { startActivity(it) }
        activity.finish()
    }

    /** 已是会员：提示后以 RESULT_OK 关闭会员页 */
    fun showVipDialog() {
        viewModelAhzy.hideLoading()
        AlertDialog.Builder(requireContext())
            .setMessage("您已是会员，尽情享受会员特权吧")
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> finishWithVip() }
            .show()
    }

    /**
     * 购买结果：成功时服务端已确认订单，刷新过的用户为会员，提示后关闭会员页；失败时提示原因
     */
    fun handleResult(success: Boolean, user: User?, code: Int?, msg: String?) {
        viewModelAhzy.hideLoading()
        if (success) {
            ToastUtils.showSuccess(this, "开通会员成功")
            finishWithVip()
        } else {
            // Example: code 6001 or 10003 gives the cancelled text and 10002 the not-installed
            // text; any other code, null included, shows msg, or the generic text when msg is
            // null.
            ToastUtils.showError(this, when (code) {
                6001, 10003 -> "支付已取消"
                10002 -> "您还没有安装微信"
                else -> msg ?: "支付失败，请稍后再试"
            })
        }
    }

    fun showPurchaseResultDialog(success: Boolean, user: User?, code: Int?, msg: String?) = handleResult(success, user, code, msg)

    private fun finishWithVip() {
        // Does nothing once the fragment has no activity.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK)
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
