package app.home.callbacks

import com.bririvik.touping.module.main.home.HomeFragment
import com.rainy.dialog.CommonDialog

/**
 * 正在投屏时打开本地媒体的提示框
 */
class DialogConfigurer(private val fragment: HomeFragment) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.setDialogMessage("正在投屏中，请先关闭投屏后再使用该功能")
    }
}
