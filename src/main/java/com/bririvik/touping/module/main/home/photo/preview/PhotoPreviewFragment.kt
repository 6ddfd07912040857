/*
 * Shows one media item for preview, binding PhotoPreviewViewModel to the layout and titling the
 * top bar with the item's display name.
 */
package com.bririvik.touping.module.main.home.photo.preview

import android.os.Bundle
import com.bririvik.touping.databinding.FragmentPhotoPreviewBinding
import com.bririvik.touping.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhotoPreviewFragment : MYBaseFragment<FragmentPhotoPreviewBinding, PhotoPreviewViewModel>() {

    override val viewModel: PhotoPreviewViewModel by viewModel { parametersOf(arguments) }
    override fun shouldPadStatusBar(): Boolean = false
    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The top bar may be absent, and the title is null when no item was passed.
        topBar?.setTitle(viewModel.displayName)
    }
}
