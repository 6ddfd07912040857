/*
 * Forwards each observed PageState unchanged to the activity's onPageStateChanged, mirroring
 * FragmentStateObserver.
 */
package app

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMActivity

class ActivityStateObserver(@JvmField val activity: BaseVMActivity) :
    Observer<PageState> {
    override fun onChanged(state: PageState) {
        activity.onPageStateChanged(state)
    }
}
