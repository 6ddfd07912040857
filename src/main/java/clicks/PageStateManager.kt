/*
 * Shows a loading, empty or error view over a container in an activity or fragment, or removes it
 * for the normal state. showPageState finds the container from the Builder's ids, chooses a layout
 * by state type, inflates it once into viewCache, and adds it under the shared stateViewId, so
 * each call first removes the state view already shown. A fragment host needs its view created
 * before the call.
 */
package clicks

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.PageState
import com.welsalia.base.R
import com.welsalia.base.arch.BaseActivity
import com.welsalia.base.arch.PageStateType
import log.Logger

class PageStateManager internal constructor(val builder: Builder) {
    val viewCache = SparseArray<View>(3)

    fun showPageState(pageState: PageState) {
        // Activities try containerId, then appContent, then the content root; fragments try
        // appPageStateContainer, then appContent, then their root view, and a fragment without a
        // view gives no context.
        var (view, context) = when (val pageStateHost = builder.component) {
            is BaseActivity -> Pair(
                pageStateHost.findViewById<ViewGroup?>(builder.containerId)
                    ?: pageStateHost.findViewById<ViewGroup?>(R.id.appContent)
                    ?: pageStateHost.findViewById<View?>(android.R.id.content),
                pageStateHost as Context
            )

            is Fragment -> pageStateHost.view?.let {
                val view = it.findViewById<ViewGroup?>(R.id.appPageStateContainer)
                    ?: it.findViewById<ViewGroup?>(R.id.appContent)
                    ?: (it as? ViewGroup)
                Pair(view, pageStateHost.requireActivity())
            } ?: Pair(null, null)

            else -> Pair(null, null)
        }.let {
            val (view, context) = it
            if (context == null) {
                Logger.e(
                    "Content is null"
                )
                null
            } else if (view is FrameLayout || view is ConstraintLayout || view is RelativeLayout) Pair(
                view, context
            )
            else {
                // Also reached when a context exists but no container was found, since null
                // matches none of the three layout types.
                throw RuntimeException(
                    builder.component.javaClass.name + ", Host layout must be FrameLayout or ConstraintLayout or RelativeLayout"
                )
            }
        } ?: kotlin.run {
            Logger.e("Can't find host")
            return
        }
        view = view as ViewGroup
        if (pageState.pageStateType == PageStateType.NORMAL) {
            view.removeView(view.findViewById(builder.stateViewId))
            return
        }

        // addView throws if the child already has a parent, so a cached view must be detached here
        // before it can be added again.
        view.removeView(view.findViewById(builder.stateViewId))

        val layoutId = when (pageState.pageStateType) {
            PageStateType.ERROR -> builder.errorLayoutId
            PageStateType.LOADING -> builder.loadingLayoutId
            else -> builder.emptyLayoutId
        }

        var pageStateView = viewCache.get(layoutId)
        if (pageStateView == null) {
            pageStateView = LayoutInflater.from(context).inflate(layoutId, view, false)
                .apply { id = builder.stateViewId }
            viewCache.put(layoutId, pageStateView)
        }

        view.addView(pageStateView)

        builder.background?.let { pageStateView.setBackgroundResource(it) }
        val msgTextView = pageStateView.findViewById<TextView?>(R.id.state_view_msg)
        // The msg field wins over the throwable's message; with neither, the text stays as it was,
        // which for a cached view is the text of its last display.
        val errorMsg = pageState.msg ?: pageState.throwable?.message
        if (errorMsg != null && msgTextView != null) msgTextView.text = errorMsg

        if (pageState.pageStateType == PageStateType.ERROR) pageStateView.findViewById<View?>(R.id.state_view_bt_retry)
            ?.setOnClickListener(builder.onRetryClickListener)

        // Any click listener makes the view clickable, so touches on it are consumed instead of
        // reaching views beneath it.
        if (builder.clickable) pageStateView.setOnClickListener(EmptyClickListener.INSTANCE)
    }

    class Builder(
        val component: Any,
        var background: Int? = null,
        var clickable: Boolean = true,
        var onRetryClickListener: View.OnClickListener,
        var loadingLayoutId: Int = R.layout.base_layout_loading,
        var emptyLayoutId: Int = R.layout.base_layout_empty,
        var errorLayoutId: Int = R.layout.base_layout_error,
        var containerId: Int = R.id.appPageStateContainer,
        var stateViewId: Int = R.id.state_view
    )
}
