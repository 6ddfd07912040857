/*
 * Base view model that exposes a page state LiveData and a coroutine scope bound to
 * viewModelScope, so its coroutines stop when the view model is cleared. showLoading, hideLoading
 * and refreshState set LOADING or NORMAL states, which the fragment observes. retry forwards to
 * the overridable onRetry.
 */
package com.welsalia.base.arch

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.PageState
import com.welsalia.base.coroutine.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel 基类：页面状态与协程
 */
abstract class BaseViewModel(val app: Application) : AndroidViewModel(app), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    val context: Context get() = app
    val appContext: Context get() = app

    private val pageStateLiveData = MutableLiveData<PageState>()

    fun stateLiveData(): MutableLiveData<PageState> = pageStateLiveData

    /**
     * 在主线程协程中执行 [block]（挂起调用各自切换线程）
     */
    fun <T> launch(block: suspend CoroutineScope.() -> T): CoroutineJob<T> =
        CoroutineJob(this, Dispatchers.Main, block)

    fun <T> execute(block: suspend CoroutineScope.() -> T): CoroutineJob<T> = launch(block)

    open fun onRetry() {
    }

    /** 显示加载中（可带提示文字） */
    fun showLoading(msg: String? = null) {
        // LiveData.setValue must run on the main thread, so these state setters must be called
        // there.
        stateLiveData().value = PageState(PageStateType.LOADING, msg)
    }

    fun hideLoading() = refreshState()

    fun refreshState() {
        stateLiveData().value = PageState(PageStateType.NORMAL)
    }

    /** 投屏结束：收起加载中 */
    fun onCastFinished() = hideLoading()

    fun retry() = onRetry()
}
