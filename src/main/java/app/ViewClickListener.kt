/*
 * Click listener for four actions chosen by kind, with target cast to the type that kind expects.
 * Kind 0 goes back in a fragment, 1 fires an adapter's event listener, 2 closes a web page's
 * activity, and any other value calls VideoListFragment's back handler.
 */
package app

import android.app.Activity
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.common.module.web.WebPageFragment
import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import log.Logger

class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BaseVMFragment<*, *>).onBackPressed()
            // Nothing happens when the adapter has no event listener.
            1 -> (target as BaseAdapter<*, *, *>).eventListener()?.onEvent()
            2 -> {
                val fragment = target as WebPageFragment
                val activity = fragment.activity
                // A missing or finishing activity is only logged, so a second click after finish
                // does nothing.
                if (activity != null && !activity.isFinishing) {
                    // RESULT_CANCELED tells the launching screen that the page closed without a
                    // result.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                } else {
                    Logger.log("IntentUtils activity is null or is finishing")
                }
            }
            else -> (target as VideoListFragment).onBackClick()
        }
    }
}
