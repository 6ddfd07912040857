/*
 * Feedback screen that copies both text fields into the view model's content and contact LiveData
 * on every edit, and sends submit clicks to the view model's submit.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.databinding.AhzyFragmentFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 意见反馈页
 */
class FeedbackFragment : BaseVMFragment<AhzyFragmentFeedbackBinding, FeedbackViewModel>() {

    private val viewModelLazy: Lazy<FeedbackViewModel> = viewModel()

    override fun createViewModel(): FeedbackViewModel = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar?.setTitle("意见反馈")
        binding.etContent.doAfterTextChanged { viewModel.content.value = it?.toString() }
        binding.etContact.doAfterTextChanged { viewModel.contact.value = it?.toString() }
        // Handing pop to the view model lets it close this page after a successful submit; until
        // this line runs, its back action does nothing.
        viewModel.mBackAction = ::pop
        binding.btnSubmit.setOnClickListener { viewModel.submit() }
    }
}
