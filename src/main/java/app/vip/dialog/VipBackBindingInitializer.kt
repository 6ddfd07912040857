/*
 * Wires the return dialog's binding to the VIP fragment, which serves as lifecycle owner and page,
 * exposes its view model to the layout, and routes back clicks to CopyOrDismissClickListener.
 */
package app.vip.dialog

import android.app.Dialog
import app.ui.click.CopyOrDismissClickListener
import com.bririvik.touping.databinding.DialogVipBack1Binding
import com.bririvik.touping.module.vip.VipFragment

/**
 * 回流弹窗绑定初始化回调
 */
class VipBackBindingInitializer(private val fragment: VipFragment) : (DialogVipBack1Binding, Dialog?) -> Unit {
    override fun invoke(binding: DialogVipBack1Binding, dialog: Dialog?) {
        binding.lifecycleOwner = fragment
        binding.page = fragment
        binding.viewModel = fragment.viewModel
        // The dialog may be null and is passed on as given.
        binding.onClickBack = CopyOrDismissClickListener(dialog, fragment, 1)
    }
}
