/*
 * Base fragment that inflates the subclass's binding and wraps it in a content FrameLayout. Unless
 * shouldShowToolbar is false, it also stacks a QMUI top bar above that content. Once the view
 * exists, it observes the view model's page state through FragmentStateObserver and then calls
 * initData. The fragment is itself a main-thread coroutine scope, cancelled in onDestroy. pop pops
 * the back stack when it has entries and finishes the activity otherwise.
 */
package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.FragmentStateObserver
import app.PageState
import app.launcher.invokeInflate
import clicks.PageStateManager
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welsalia.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 带 ViewBinding 与 ViewModel 的 Fragment 基类
 *
 * 视图为：可选的顶部标题栏 + 内容容器（R.id.appContent，页面状态显示在其中）。
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), CoroutineScope by MainScope() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: VB

    /** 顶部标题栏，[shouldShowToolbar] 为 false 时为空 */
    var topBar: QMUITopBarLayout? = null

    /**
     * The default getter calls createViewModel, which throws unless overridden, so a subclass must
     * override one of the two.
     */
    open val viewModel: VM
        get() = createViewModel()

    open fun createViewModel(): VM = throw IllegalStateException("${javaClass.name} has no view model")

    fun requireViewModel(): VM = viewModel

    /** 是否显示顶部标题栏 */
    open fun shouldShowToolbar(): Boolean = true

    /** 标题栏是否带返回按钮 */
    open fun enableDefaultBehavior(): Boolean = true

    /** 宿主界面是否允许侧滑返回 */
    open fun isSwipeEnabled(): Boolean = true

    open fun initData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = invokeInflate(this, inflater, container)
        val content = FrameLayout(inflater.context).apply {
            id = R.id.appContent
            addView(binding.root)
        }
        if (!shouldShowToolbar()) {
            return content
        }
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val bar = QMUITopBarLayout(inflater.context)
        if (enableDefaultBehavior()) {
            bar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        }
        topBar = bar
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 lets the content take all the space left under the bar.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateLiveData().observe(viewLifecycleOwner, FragmentStateObserver(this))
        // The state observer is registered first, so state set during initData is already
        // observed.
        initData()
    }

    /**
     * Created on first use; a retry tap calls the view model's retry.
     */
    private val pageStateManager by lazy {
        PageStateManager(PageStateManager.Builder(this, onRetryClickListener = View.OnClickListener { viewModel.retry() }))
    }

    open fun onPageStateChanged(state: PageState) {
        pageStateManager.showPageState(state)
    }

    /** 关闭当前页面 */
    fun pop() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    open fun onBackPressed() = pop()

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
