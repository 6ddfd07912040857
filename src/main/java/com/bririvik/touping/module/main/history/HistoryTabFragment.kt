/*
 * Hosts the history screen with three tabs: video, picture and audio. Each tab is a ViewPager page
 * built by HistoryTabPagerAdapter, and the pager is paired with a fixed tab strip.
 */
package com.bririvik.touping.module.main.history

import android.os.Bundle
import app.widget.LineIndicatorDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.welsalia.base.widget.itab.IQMUITabSegment
import com.bririvik.touping.databinding.FragmentHistoryTabBinding
import com.bririvik.touping.module.base.MYBaseFragment

class HistoryTabFragment : MYBaseFragment<FragmentHistoryTabBinding, HistoryTabViewModel>() {

    // Resolved lazily against this fragment's ViewModelStore
    override val viewModel: HistoryTabViewModel by viewModel()

    /**
     * The size of this list sets both the page count and the offscreen limit, and the adapter
     * reads its entries for the page titles.
     */
    val tabTitles = listOf("视频", "图片", "音频")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //绑定ViewModel
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The limit equals the tab count, so all pages stay attached while the user switches
        // between tabs.
        binding.viewPager.setOffscreenPageLimit(tabTitles.size)
        binding.viewPager.setAdapter(HistoryTabPagerAdapter(this, childFragmentManager))

        binding.tabLayout.setIndicatorDrawable(LineIndicatorDrawable(requireContext()))

        binding.tabLayout.scrollMode = IQMUITabSegment.ScrollMode.Fixed

        binding.tabLayout.setupWithViewPager(binding.viewPager)

    }

    /**
     * Swipe is turned off here, presumably so the pager's horizontal gestures are not taken by the
     * base class.
     */
    override fun isSwipeEnabled(): Boolean = false
}
