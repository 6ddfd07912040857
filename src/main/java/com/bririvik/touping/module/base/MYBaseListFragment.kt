/*
 * Base list fragment that gives every list page the shared empty-state layout. It turns on
 * edge-to-edge drawing and pads the root view by the status bar height under a transparent status
 * bar.
 */
package com.bririvik.touping.module.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import clicks.PageStateManager
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import com.bririvik.touping.R
import utils.StatusBarUtils

/**
 * 基础列表fragment封装
 *
 */
abstract class MYBaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseListFragment<VB, VM, T>() {

    /**
     * The getter runs on each read and sets emptyLayoutId on the builder that super returns.
     */
    override val pages: PageStateManager.Builder
        get() = super.pages.apply {
            emptyLayoutId = R.layout.layout_page_empty
        }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.enableEdgeToEdge(activity)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(requireActivity())
        // Padding the root view rather than the list moves the whole page, including the empty
        // state, below the status bar.
        this.view?.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0)
    }
}
