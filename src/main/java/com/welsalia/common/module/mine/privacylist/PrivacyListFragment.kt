/*
 * Privacy settings screen whose two rows open the agreement and policy URLs in WebPageFragment.
 * When the caller passes the personalized_recommendation argument as true, it also shows a switch
 * that reads and writes a preference with the same key.
 */
package com.welsalia.common.module.mine.privacylist

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.common.databinding.AhzyFragmentPrivacyListBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.web.WebPageFragment
import config.Url
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.getBooleanPref
import prefs.putPrefApply

/**
 * 隐私设置页：用户协议、隐私政策；参数 personalized_recommendation 为 true 时显示个性化推荐开关
 */
class PrivacyListFragment : BaseVMFragment<AhzyFragmentPrivacyListBinding, AhzyViewModel>() {

    private val viewModelLazy: Lazy<AhzyViewModel> = viewModel()

    override fun createViewModel(): AhzyViewModel = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar?.setTitle("隐私设置")
        binding.rowUserAgreement.setOnClickListener { WebPageFragment.start(this, Url.userUrl, "用户协议") }
        binding.rowPrivacyPolicy.setOnClickListener { WebPageFragment.start(this, Url.privacyUrl, "隐私政策") }
        // A missing bundle and a missing key both give a result other than true, so the row keeps
        // the visibility set in the layout.
        if (arguments?.getBoolean("personalized_recommendation") == true) {
            binding.rowPersonalizedRecommendation.visibility = View.VISIBLE
            val context = requireContext()
            // With nothing stored yet the switch starts checked, because the preference default is
            // true.
            binding.switchPersonalizedRecommendation.isChecked = context.getBooleanPref("personalized_recommendation", true)
            // The listener is attached after isChecked is set, so the initial state is not written
            // back; each later toggle is saved at once.
            binding.switchPersonalizedRecommendation.setOnCheckedChangeListener { _, checked ->
                context.putPrefApply("personalized_recommendation", checked)
            }
        }
    }
}
