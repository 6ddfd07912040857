/*
 * Forwards each PageState it observes, unchanged, to the fragment's onPageStateChanged.
 */
package app

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMFragment

class FragmentStateObserver(@JvmField val fragment: BaseVMFragment<*, *>) :
    Observer<PageState> {
    override fun onChanged(state: PageState) {
        fragment.onPageStateChanged(state)
    }
}
