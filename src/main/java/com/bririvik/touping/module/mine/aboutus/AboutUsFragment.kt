/*
 * Shows the about-us page. It binds itself to the layout, titles the top bar and opts out of
 * status-bar padding.
 */
package com.bririvik.touping.module.mine.aboutus

import android.os.Bundle
import com.bririvik.touping.databinding.FragmentAboutUsBinding
import com.bririvik.touping.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutUsFragment : MYBaseFragment<FragmentAboutUsBinding, AboutUsViewModel>() {
    /**
     * Reads the Koin lazy declared below, which is initialised at construction and so is ready
     * before onActivityCreated.
     */
    override fun createViewModel(): AboutUsViewModel = viewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 触发 ViewModel 创建
        viewModelLazy.value
        binding.page = this
        binding.lifecycleOwner = this
        // The title is set only when the base class provides a top bar.
        topBar?.setTitle("关于我们")
    }
    val viewModelLazy: Lazy<AboutUsViewModel> = viewModel()

    override fun shouldPadStatusBar(): Boolean {
        return false
    }
}
