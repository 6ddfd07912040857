/*
 * Sets up the main screen around a view binding. onCreate inflates and shows it and hands off to
 * initView, then runs the startup checks for audit ads, updates and notification permission. The
 * back key is taken over by the close-confirm dialog. The activity's own MainScope runs the audit
 * fetch and is cancelled in onDestroy.
 */
package com.welsalia.common.module.main

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.dialogs.AuditAdDialogLambda
import app.dialogs.CloseConfirmDialogInit
import app.download.AuditChecker
import app.pay2.AhzyManager
import app.pay2.BaseApplication
import app.pay2.checkUpdate
import audit.AuditMaterialLoader
import app.launcher.invokeInflate
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.BaseActivity
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogAuditAdViewBinding
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import com.welsalia.common.module.base.AhzyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 主界面基类：绑定布局、启动时申请通知权限（请求码 96），审核期间弹出审核广告，按规则提示更新，返回键弹出退出确认框
 */
abstract class AhzyMainActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity(), CoroutineScope by MainScope() {

    lateinit var mViewBinding: VB

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun obtainViewModel(): VM

    /** 退出确认框中原生广告的广告位 */
    open fun placementId(): String? = null

    /** 第二个广告位 */
    open fun secondaryPlacementId(): String? = null

    /** 退出确认框中原生广告的广告位 */
    fun closeConfirmPlacementId(): String? = placementId()

    /** 确认退出后执行 [action] */
    fun afterCloseDialog(action: () -> Unit) {
        action()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which subclasses use to reach views through
        // mViewBinding.
        mViewBinding = invokeInflate(this, layoutInflater, null)
        setContentView(mViewBinding.root)
        initView(savedInstanceState)
        if (AuditChecker.isAuditing()) {
            showAuditAd()
        }
        // 按服务端的规则（强制更新、推荐与提醒次数）提示更新
        if (AhzyManager.updateInfo != null) {
            checkUpdate(application, false, this)
        }
        // The notification permission exists only from API 33, so older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 96)
        }
    }

    /** 审核期间在启动时弹出服务端的审核广告素材 */
    @Suppress("UNCHECKED_CAST")
    private fun showAuditAd() {
        launch {
            val loader = AuditMaterialLoader()
            // A failed fetch is swallowed; with no material, the dialog is not shown.
            runCatching { loader.fetchAuditMaterial() }
            val material = loader.auditMaterial?.materialList?.firstOrNull() ?: return@launch
            CommonBindDialog<AhzyDialogAuditAdViewBinding>().apply {
                OooOoO = R.layout.ahzy_dialog_audit_ad_view
                // These casts widen this activity's type parameters for the dialog helper; they
                // are not checked at run time.
                OooOOoo(AuditAdDialogLambda(material, application as BaseApplication, this@AhzyMainActivity as AhzyMainActivity<ViewBinding, AhzyViewModel>))
            }.show(this@AhzyMainActivity)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBackPressed() {
        CommonBindDialog<DialogAhzyAppCloseConfirmBinding>()
            .apply(CloseConfirmDialogInit(this as AhzyMainActivity<ViewBinding, AhzyViewModel>))
            .show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, which stops the coroutine started in showAuditAd at its next
        // suspension point.
        cancel()
    }

    companion object {
        /** 退出应用：关闭所有界面 */
        @JvmStatic
        fun exitApp(activity: Activity) {
            // Finishes this activity and every activity below it that shares its task affinity.
            activity.finishAffinity()
        }
    }
}
