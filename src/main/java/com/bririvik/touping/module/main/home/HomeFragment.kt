/*
 * Runs the home screen's mirroring flow around HomeViewModel.recordingLiveData. Starting a mirror
 * goes from result code 1005 to requestRecord, then to startRecord once the projection grant
 * arrives. Stopping sends a stop action on the current cast session and opens MirrorCloseFragment
 * on success. Storage-gated actions pass through requestStoragePermission and then an optional
 * interstitial before their callback runs. The device listener is added in onActivityCreated and
 * removed in onDestroyView through the shared deviceCallback field.
 */
package com.bririvik.touping.module.main.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.Observable
import app.pay2.AhzyManager
import app.download.AuditChecker
import app.home.callbacks.ActionForwarder
import ui.ActionWrapper
import app.home.callbacks.DialogConfigurer
import app.home.callbacks.GoHomeAfterDelay
import ui.NoOpAction
import app.launcher.FragmentLauncher
import app.player.setup.DescriptionDialogBuilder
import app.player.setup.PermissionCallback
import app.player.setup.PermissionRequester
import app.screen.CastController
import app.screen.PathCastAction
import app.screen.StopRecordListener
import ads.InterstitialAdHelper
import com.bririvik.touping.R
import com.bririvik.touping.databinding.FragmentHomeBinding
import com.bririvik.touping.module.base.MYBaseFragment
import com.bririvik.touping.module.main.home.mirror.close.MirrorCloseFragment
import com.pedro.rtspserver.RecordingService
import dialog.CommonDialogFactory
import log.Logger
import permission.PermissionChecker
import permission.PermissionRequest
import permission.PermissionUtils
import prefs.ToastUtils
import screening.StopCallback
import utils.StatusBarUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : MYBaseFragment<FragmentHomeBinding, HomeViewModel>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        StatusBarUtils.setup(requireActivity())
        super.onActivityCreated(savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // 添加监听
        CastController.deviceInfo.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // If the cast device disappears (deviceInfo becomes null) while recording is still
                // flagged, the mirror is stopped at once with no confirmation.
                if (CastController.deviceInfo.get() == null && viewModel.recordingLiveData.value == true) {
                    showBindDialog(false)
                }
            }
        }.also { deviceCallback = it })
    }

    /** 页面销毁时移除对设备的监听，不再由已销毁的页面结束投屏 */
    private var deviceCallback: Observable.OnPropertyChangedCallback? = null

    override fun onDestroyView() {
        // Without this removal, CastController would keep a reference to this fragment and call
        // into it after its view is gone.
        deviceCallback?.let { CastController.deviceInfo.removeOnPropertyChangedCallback(it) }
        super.onDestroyView()
    }

    override val viewModel: HomeViewModel by viewModel()

    override fun isDeviceFragment() = true
    override fun shouldShowToolbar() = false

    /**
     * When isBound is true, the bind_alert dialog handled by BindDialogHandler is shown first.
     * When it is false, confirmation is skipped and initScreenCapture stops the session directly.
     */
    fun showBindDialog(isBound: Boolean) {
        if (isBound) {

            CommonDialogFactory.create {
                OooOoO = R.layout.bind_alert
                OooOOOO(0.9f)
                OooOOoo(BindDialogHandler(this@HomeFragment))
            }.OooOOo0(this)

        } else {

            initScreenCapture(this)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("onActivityResult, requestCode: $requestCode, resultCode: $resultCode, data: $data")

        when (requestCode) {
            // REQUEST_CODE_PROJECTION carries the screen-capture grant. resultCode and data must reach
            // startRecord unchanged. Any non-OK result is ignored, with no loading shown.
            RecordingService.REQUEST_CODE_PROJECTION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Loading stays up until the PathCastAction callback runs, and refreshState
                    // runs first in that callback whatever the outcome.
                    viewModel.showLoading("投屏中...")

                    RecordingService.startRecord(
                        requireActivity().application,
                        resultCode, data,
                        PathCastAction { success ->
                            viewModel.refreshState()
                            Logger.log("onActivityResult startRecord:${success}")
                            if (success) {
                                // Setting the flag to true makes later stop requests and storage
                                // actions show a dialog first, and GoHomeAfterDelay is launched as
                                // a coroutine.
                                viewModel.recordingLiveData.value = true
                                ToastUtils.show(this, "正在投屏，请稍候")
                                launch(block = GoHomeAfterDelay(this@HomeFragment))
                            } else {
                                // 投屏失败时结束录屏服务，不留下无人停止的推流
                                RecordingService.stopRecord(requireActivity().application)
                                ToastUtils.showError(this, "投屏失败")
                            }
                        }
                    )
                }
            }

            // Request 1005 continues to RecordingService.requestRecord only on RESULT_OK, and
            // other results are dropped.
            1005 -> {
                if (resultCode == Activity.RESULT_OK) {
                    RecordingService.requestRecord(this)
                }
            }

            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // The logged-in user is reloaded on every resume, so a login change made on another screen
        // shows when the user returns here.
        model.userLiveData.value = AhzyManager.getLoginUser(model.app)
    }

    companion object {
        @JvmStatic
        fun requestStoragePermission(self: HomeFragment, then: () -> Unit) {

            // There are three outcomes. While recording, the DialogConfigurer dialog is shown and
            // then is not called here. If MANAGE_EXTERNAL_STORAGE is already granted, then runs
            // immediately. Otherwise the permission is requested, and then is passed to
            // PermissionCallback wrapped in ActionForwarder.
            if (self.viewModel.recordingLiveData.value == true) {
                CommonDialogFactory
                    .create(DialogConfigurer(self))
                    .OooOOo0(self)
            } else if (PermissionChecker.isGranted(
                    self.requireContext(),
                    PermissionUtils.asArrayList(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                )
            ) {
                then()
            } else {
                val permissions = arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE).toList()
                val description = "需要访问你的存储权限"
                val failMsg = "拒绝权限后，如需使用需要再次申请"
                val success = ActionForwarder(then)
                // 未授权时先弹出权限用途说明
                if (!PermissionChecker.isGranted(self.requireContext(), permissions)) {
                    val descriptionDialog = CommonDialogFactory.createFrom(
                        DescriptionDialogBuilder(self.requireActivity(), description)
                    )
                    // The explanation dialog is stored in PermissionRequester.currentDialog before
                    // it is shown, and the request below is made in either case.
                    PermissionRequester.currentDialog = descriptionDialog
                    descriptionDialog.OooOOo0(self)
                }
                val request = PermissionRequest(self.activity)
                request.permission(permissions)
                request.request(PermissionCallback(NoOpAction, self, failMsg, success))
            }
        }

        @JvmStatic
        fun initScreenCapture(self: HomeFragment) {
            val application = self.requireActivity().application
            val callback: (Boolean) -> Unit = { success ->
                if (success) {
                    self.viewModel.recordingLiveData.value = false
                    FragmentLauncher(self).startFragment(
                        MirrorCloseFragment::class.java,
                    )
                }
            }
            val session = CastController.getSession()
            val listener = StopRecordListener(application, callback)
            val route = session.device.build(session.avTransportServiceType)
            // 无法立即分发时加入队列
            if (!session.answerWithoutSending(3, route, listener)) {
                session.submit(StopCallback(session, route, listener))
            }
        }
    }

    /** 取得存储权限（并按开关展示插屏）后执行 [then] */
    fun runWithPermission(then: () -> Unit) {
        // Order: the permission check, then the optional interstitial, then then. While recording,
        // a dialog is shown instead.
        requestStoragePermission(this) { showInterstitialThen(then) }
    }

    /** 关闭投屏：[confirm] 为 true 时先弹确认框 */
    fun stopMirroring(confirm: Boolean) = showBindDialog(confirm)

    /**
     * If media_resource_inter_ad is off, then runs directly. If it is on but the second switch is
     * off, the ActionWrapper runs at once. Only when both switches are on is the interstitial
     * shown, with a 5000 ms timeout and successAction as its completion action.
     */
    fun showInterstitialThen(then: () -> Unit) {
        if (AuditChecker.isOperationEnabled("media_resource_inter_ad")) {
            val actionSwitcher = "b65790be6ebcf1"
            val action: () -> Unit = then
            val activity = requireActivity()
            val successAction: () -> Unit = ActionWrapper(action)
            val timeout = 5000L
            if (!AuditChecker.isOperationEnabled(actionSwitcher)) {
                successAction()
            } else {
                InterstitialAdHelper.showInterstitialAd(activity, "YOUR_PLACEMENT_ID", null, null, null, timeout, null, successAction)
            }
        } else {
            then()
        }
    }

}
