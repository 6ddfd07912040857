/*
 * Prepares the home screen's confirmation dialog: it sets the bind_alert layout, passes 0.9f to
 * OooOOOO and installs a handler bound to the fragment.
 */
package app.home.callbacks

import com.bririvik.touping.R
import com.bririvik.touping.module.main.home.BindDialogHandler
import com.bririvik.touping.module.main.home.HomeFragment
import com.rainy.dialog.CommonDialog

/**
 * 正在投屏时打开本地媒体：先确认结束投屏
 */
class DialogConfigurer(private val fragment: HomeFragment) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.OooOoO = R.layout.bind_alert
        dialog.OooOOOO(0.9f)
        dialog.OooOOoo(BindDialogHandler(fragment))
    }
}
