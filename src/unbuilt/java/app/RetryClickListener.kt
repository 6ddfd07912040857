/*
 * On each click, asks the activity's view model to retry.
 */
package app

import android.view.View
import com.welsalia.base.arch.BaseVMActivity

class RetryClickListener(@JvmField val activity: BaseVMActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.requireViewModel().retry()
    }
}
