/*
 * Base list page. After the view is created, it finds the first RecyclerView and
 * SwipeRefreshLayout in the tree and gives the recycler the subclass's adapter. It wires row
 * clicks, load-more and refresh to the view model. From then on, the view model's list and loading
 * LiveData drive the adapter and the refresh spinner, and every page state change stops the
 * spinner before showing the state layout.
 */
package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import ads.DropListener
import app.PageState
import clicks.PageStateManager
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.adapter.CommonAdapter
import listeners.Listener

/**
 * 列表页基类：把 ViewModel 的列表交给适配器，下拉刷新，行内点击转给 [onItemChildClick]
 */
abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseVMFragment<VB, VM>() {

    abstract val adapter: CommonAdapter<T>

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    private val pageBuilder by lazy {
        PageStateManager.Builder(this, onRetryClickListener = View.OnClickListener { viewModel.retry() })
    }

    /** 页面状态（加载中、空、出错）的布局 */
    open val pages: PageStateManager.Builder
        get() = pageBuilder

    private val pageStateManager by lazy { PageStateManager(pages) }

    open fun onItemChildClick(itemView: View, view: View, item: T, position: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RecyclerView without a layout manager gets a vertical LinearLayoutManager; one set in
        // XML is kept.
        findView(view, RecyclerView::class.java)?.let { recyclerView ->
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
            recyclerView.adapter = adapter
        }
        @Suppress("UNCHECKED_CAST")
        adapter.dropListener = DropListener<Any?> { itemView, target, item, position ->
            onItemChildClick(itemView, target, item as T, position)
        }
        // The adapter's listener asks the view model for the next page.
        adapter.listener = Listener { viewModel.loadMore() }
        swipeRefreshLayout = findView(view, SwipeRefreshLayout::class.java)?.apply {
            setOnRefreshListener {
                // When canLoad is false, the spinner is hidden at once and no refresh starts.
                if (viewModel.canLoad()) viewModel.refresh() else isRefreshing = false
            }
        }
        // A copy is submitted, so later edits to the view model's list do not change the adapter's
        // list.
        viewModel.listLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
        // A null value counts as not refreshing.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { swipeRefreshLayout?.isRefreshing = it == true }
    }

    override fun onPageStateChanged(state: PageState) {
        swipeRefreshLayout?.isRefreshing = false
        pageStateManager.showPageState(state)
    }

    /**
     * Searches depth-first, checking a parent before its children, and returns the first match or
     * null.
     */
    private fun <V : View> findView(view: View, type: Class<V>): V? {
        if (type.isInstance(view)) {
            return type.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findView(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }
}
