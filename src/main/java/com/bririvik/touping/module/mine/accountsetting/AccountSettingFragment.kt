/*
 * Account-management page that binds itself and its view model to the layout and titles the top
 * bar. showConfirmDialog opens a centred, full-width confirm dialog. Its message and button depend
 * on logoutMode: true asks to delete the account, false asks to sign out. The flag is cleared when
 * the dialog finishes, so each deletion prompt needs it set again first.
 */
package com.bririvik.touping.module.mine.accountsetting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.bririvik.touping.R
import com.bririvik.touping.databinding.FragmentAccountSettingBinding
import com.bririvik.touping.module.base.MYBaseFragment
import com.rainy.dialog.CommonBindDialog
import utils.StatusBarUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingFragment : MYBaseFragment<FragmentAccountSettingBinding, AccountSettingViewModel>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs before super, so status-bar setup happens ahead of the base class's own work.
        StatusBarUtils.setup(requireActivity())
        super.onActivityCreated(savedInstanceState)
        binding.page = this
        binding.viewModel = createViewModel()
        binding.lifecycleOwner = this
        topBar?.setTitle("账号管理")

    }

    override fun createViewModel(): AccountSettingViewModel = viewModelLazy.value

    val viewModelLazy: Lazy<AccountSettingViewModel> = viewModel()

    fun showConfirmDialog(view: View) {
        val dialog = CommonBindDialog<AhzyDialogCommonConfirmBinding>()
        dialog.showDialogIdRes = R.layout.ahzy_dialog_common_confirm
        // logoutMode is read here when the dialog's binding is ready, not at the moment
        // showConfirmDialog is called.
        dialog.onCreateFinished = { bind: AhzyDialogCommonConfirmBinding, shownDialog: Dialog ->
            if (logoutMode) {
                bind.viewModel = LogoutConfirmDialog(shownDialog, this, dialog, "是否确认注销该账号，注销后该账号所有信息将丢失", "注销")
            } else {
                bind.viewModel = LogoutConfirmDialog(shownDialog, this, dialog, "是否确认退出当前账号？", "退出")
            }

        }
        // Reset after every dialog, so the next one defaults to the sign-out wording.
        dialog.onFinish = { logoutMode = false }

        dialog.isFullWidth = true
        dialog.showInCenter = true

        dialog.gravity = Gravity.CENTER
        dialog.backgroundDimAmount = 1F
        dialog.backgroundBlurRadius = 0.2F

        dialog.show(this)
    }

    /**
     * Set true just before showConfirmDialog to get the deletion prompt instead of the sign-out
     * one.
     */
    var logoutMode = false

    companion object {
        const val TAG_LOGOUT = 0
    }
}
