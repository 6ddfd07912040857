/*
 * Sets up the return dialog as a callback given a CommonBindDialog: it passes the full-screen
 * style, width ratio, layout and both non-cancelable flags, then registers
 * VipBackBindingInitializer to run once binding is done.
 */
package app.vip.dialog

import com.bririvik.touping.R
import com.bririvik.touping.databinding.DialogVipBack1Binding
import com.bririvik.touping.module.vip.VipFragment
import com.rainy.dialog.CommonBindDialog

class VipBackDialogConfigurer(private val fragment: VipFragment) : Function1<CommonBindDialog<DialogVipBack1Binding>, Unit> {
    override fun invoke(dialog: CommonBindDialog<DialogVipBack1Binding>) {
        dialog.OooOOOo(R.style.FullScreenDialogStyle)
        // 宽度占屏幕比例
        dialog.OooOOOO(0.86f)
        // 设置 dialog 布局
        dialog.OooOoO = R.layout.dialog_vip_back1
        // 设置屏幕点击是否不可取消
        dialog.OooOO0O(false)
        // 设置dialog是否可取消
        dialog.OooOO0(false)
        // 绑定完成后对每个控件的点击事件等进行初始化
        dialog.OooOOoo(VipBackBindingInitializer(fragment))
    }
}
