/*
 * Fills in the audit-ad dialog. The binding gets the material's URL, a close handler that only
 * dismisses the dialog, and a jump handler. The jump handler passes this same material and
 * activity to the application, which opens the material.
 */
package app.dialogs

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import app.pay2.BaseApplication
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.databinding.AhzyDialogAuditAdViewBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity

/**
 * 审核广告对话框的 DataBinding 初始化
 */
class AuditAdDialogLambda(
    private val material: AuditAdMaterial,
    private val application: BaseApplication,
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : (AhzyDialogAuditAdViewBinding, Dialog) -> Unit {

    override fun invoke(binding: AhzyDialogAuditAdViewBinding, dialog: Dialog) {
        binding.setUrl(material.material)
        binding.setOnClickClose(DismissOnClickListener(dialog))
        binding.setOnClickJump(AuditAdJumpListener(application, activity, material))
    }
}
