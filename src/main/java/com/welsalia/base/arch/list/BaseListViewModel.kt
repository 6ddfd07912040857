/*
 * Runs one paged load at a time and merges each page into a shared item buffer. Each load passes
 * the result of loadItems through callbacks that publish the list to listLiveData and a PageState
 * to stateLiveData. reload, refresh and loadMore set the paging counters before they call
 * loadPage. The loading flag is set when a load starts and cleared when it ends. Together with
 * noMoreData, it decides what canLoad returns.
 */
package com.welsalia.base.arch.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.PageState
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.LoadType
import com.welsalia.base.arch.PageStateType
import com.welsalia.base.coroutine.CoroutineJob
import app.ui.listener.AsyncListSource
import log.Logger

abstract class BaseListViewModel<T>(application: Application) : BaseViewModel(application),
    AsyncListSource<T> {
    /**
     * Set by an empty FETCH, MORE or PRE result and cleared by any non-empty page or an empty
     * REFRESH; while true, canLoad returns false.
     */
    var noMoreData = false
    var loading = false
    /**
     * Offset for the next request: loadMore sets it to items.size, so with 20 items held the next
     * page starts at 20.
     */
    var startIndex = 0
    /**
     * Pages held so far: each non-empty FETCH or MORE adds one, a non-empty REFRESH sets it to 1
     * and a non-empty PRE subtracts one.
     */
    var currentPage = 0
    /**
     * Page requested next; after a first FETCH leaves currentPage at 1, loadMore copies that, so
     * the MORE request uses pageIndex 1.
     */
    var pageIndex = 0
    /**
     * postItems publishes this same list object, so later changes here show through the last
     * posted value.
     */
    val items: MutableList<T> = arrayListOf()
    val listLiveData = MutableLiveData<List<T>>()
    val loadingLiveData = MutableLiveData<Boolean>(false)

    override fun onRetry() {
        reload()
    }

    /**
     * Also resets currentPage, so a successful FETCH brings it back to exactly 1.
     */
    open fun reload() {
        startIndex = 0
        pageIndex = 0
        currentPage = 0
        loadPage(LoadType.FETCH)
    }

    /**
     * Does not consult canLoad itself, so callers check it first.
     */
    open fun loadMore() {
        pageIndex = currentPage
        startIndex = items.size
        loadPage(LoadType.MORE)
    }

    fun postItems() {
        listLiveData.value = items
    }

    open fun loadPage(loadType: LoadType): CoroutineJob<List<T>> {
        // Loading the previous page from the first page moves the paging before it
        if (loadType == LoadType.PRE && currentPage == 1) {
            // Both counters move to -1 before the request starts, and a non-empty result then
            // decrements currentPage to -2.
            currentPage = -1
            pageIndex = -1
        }
        // The result is cast unchecked to List<T>; the callbacks below are registered on the
        // returned job.
        return launch {
            loadItems() as List<T>
        }.apply {
            onStart {
                synchronized(this) {
                    loading = true
                }
                Logger.d("onLoadStart:${this@BaseListViewModel.hashCode()} loadType $loadType mPagetIndex ${this@BaseListViewModel.pageIndex} mStartIndex ${this@BaseListViewModel.startIndex}")
                // REFRESH keeps the state NORMAL while it runs, unlike every other type, which
                // shows LOADING.
                stateLiveData().value = when (loadType) {
                    LoadType.FETCH -> PageState(PageStateType.LOADING)
                    LoadType.MORE -> PageState(PageStateType.LOADING)
                    LoadType.REFRESH -> PageState(PageStateType.NORMAL)
                    LoadType.PRE -> PageState(PageStateType.LOADING)
                }.apply { setLoadType(loadType) }
            }
            onSuccess { result ->
                Logger.d("onLoadSuccess:@%s loadType %s datasize %s", this@BaseListViewModel.hashCode(), loadType, result!!.size)
                val emptyResult =  result.size == 0
                when(loadType) {
                    LoadType.REFRESH -> {
                        if(emptyResult) {
                            // An empty refresh clears the list but leaves noMoreData false and
                            // currentPage unchanged, so later loads stay possible.
                            items.clear()
                            postItems()
                            noMoreData = false
                            stateLiveData().value = PageState(PageStateType.EMPTY).apply { setLoadType(LoadType.REFRESH) }
                        }else {
                            items.clear()
                            items.addAll(result)
                            noMoreData = false
                            postItems()
                            currentPage = 1
                            stateLiveData().value = PageState(PageStateType.NORMAL).apply { setLoadType(LoadType.REFRESH) }
                        }
                    }
                    LoadType.PRE -> {
                        if(emptyResult) {
                            // This also blocks loadMore, because canLoad checks this one flag for
                            // both directions.
                            noMoreData = true
                            stateLiveData().value = PageState(PageStateType.EMPTY).apply { setLoadType(LoadType.PRE) }
                        }else {
                            noMoreData = false
                            // A previous page goes in front of the items already held.
                            items.addAll(0, result)
                            currentPage--
                            stateLiveData().value = PageState(PageStateType.NORMAL).apply { setLoadType(LoadType.PRE) }
                            postItems()
                        }
                    }
                    LoadType.FETCH -> {
                        if(emptyResult) {
                            items.clear()
                            postItems()
                            // An empty first page posts an empty list and stops further paging.
                            noMoreData = true
                            stateLiveData().value = PageState(PageStateType.EMPTY).apply { setLoadType(LoadType.FETCH) }
                        }else {
                            noMoreData = false
                            items.clear()
                            items.addAll(result)
                            postItems()
                            currentPage++
                            stateLiveData().value = PageState(PageStateType.NORMAL).apply { setLoadType(LoadType.FETCH) }
                        }
                    }
                    LoadType.MORE -> {
                        if(emptyResult) {
                            noMoreData = true
                            stateLiveData().value = PageState(PageStateType.EMPTY).apply { setLoadType(LoadType.MORE) }
                        }else {
                            noMoreData = false
                            // A further page is appended after the existing items.
                            items.addAll(result)
                            currentPage++
                            postItems()
                            stateLiveData().value = PageState(PageStateType.NORMAL).apply { setLoadType(LoadType.MORE) }
                        }
                    }
                }
            }
            onFail { throws ->
                Logger.e(throws, "onLoadFail:@%s loadType %s fail", this@BaseListViewModel.hashCode(), loadType)
                // On failure the items stay as they were; only the error state carrying the
                // throwable is posted.
                stateLiveData().value =
                    PageState(PageStateType.ERROR, throwable = throws).apply { setLoadType(loadType) }
            }
            onEnd {
                synchronized(this) {
                    // Clearing the flag here lets canLoad pass again once the load has finished.
                    loading = false
                }
            }
        }
    }

    /**
     * Leaves currentPage alone, but a non-empty result resets it to 1.
     */
    open fun refresh() {
        startIndex = 0
        pageIndex = 0
        loadPage(LoadType.REFRESH)
    }

    open fun canLoad(): Boolean {
        synchronized(this) {
            return !noMoreData && !loading
        }
    }

    /**
     * Changes items without posting, so callers run postItems afterwards to update listLiveData.
     */
    fun addItems(
        list: List<T>,
        insertFirst: Boolean = false
    ) {
        items.apply {
            if (insertFirst) {
                addAll(0, list)
            } else
                addAll(list)
        }
    }
}
