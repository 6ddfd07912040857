/*
 * Base for the mine screen, which shows the app version once the activity exists and refreshes the
 * view model on each resume.
 */
package com.welsalia.common.module.mine

import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment

/**
 * "我的"页基类：显示版本号，刷新登录用户，打开会员页
 */
abstract class AhzyMineFragment<VB : ViewBinding, VM : AhzyMineViewModel> : BaseVMFragment<VB, VM>() {

    abstract fun getVersionView(): TextView

    abstract fun openVip()

    fun openVipPage() = openVip()

    override val viewModel: VM
        get() = createViewModel()

    override fun shouldShowToolbar(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        // Example: a versionName of 2.3 is shown as V2.3.
        getVersionView().text = "V" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so state changed on other screens shows on return.
        createViewModel().refresh()
    }
}
