/*
 * Shows the mirror-ended page. It gets its view model from Koin and gives the binding the
 * fragment, the view model and itself as lifecycle owner.
 */
package com.bririvik.touping.module.main.home.mirror.close

import android.os.Bundle
import com.bririvik.touping.databinding.FragmentMirrorCloseBinding
import com.bririvik.touping.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 屏幕镜像结束页
 */
class MirrorCloseFragment : MYBaseFragment<FragmentMirrorCloseBinding, MirrorCloseViewModel>() {

    override val viewModel: MirrorCloseViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // topBar is null when the base hides the toolbar, and then no title is set.
        topBar?.setTitle("屏幕镜像")
    }
}
