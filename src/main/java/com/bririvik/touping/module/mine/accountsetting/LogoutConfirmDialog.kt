/*
 * Asks the user to confirm signing out. Confirming dismisses the dialog and runs
 * AccountHelper.logout through the fragment's view model, then pops the fragment on success or
 * shows a toast on error.
 */
package com.bririvik.touping.module.mine.accountsetting

import account.AccountHelper
import android.app.Dialog
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.module.dialog.ParamsConfig
import prefs.ToastUtils

internal class LogoutConfirmDialog(
    private val dialog: Dialog?,
    private val fragment: AccountSettingFragment,
    private val bindDialog: CommonBindDialog<AhzyDialogCommonConfirmBinding>,
    message: String,
    confirmText: String
) : ParamsConfig(
    title = "温馨提示",
    message = message,
    cancer = "取消",
    confirm = confirmText
) {
    /**
     * The dialog is dismissed before the logout starts, so it is already gone when either callback
     * runs.
     */
    override fun reset() {
        dialog?.dismiss()
        val coroutine = fragment.createViewModel().execute {
            AccountHelper.logout()
        }
        // 成功回调
        coroutine.success = coroutine.Callback(null) {
            fragment.pop()
        }
        // 失败回调
        coroutine.error = coroutine.Callback(null) {
            ToastUtils.showToast(bindDialog, "退出失败，请稍后再试")
        }
    }

    /**
     * The cancel path only dismisses and never logs out.
     */
    override fun clear() {
        dialog?.dismiss()
    }
}
