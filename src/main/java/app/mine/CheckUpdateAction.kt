/*
 * Coroutine step for the mine screen that starts an update check with the host activity's
 * Application and the activity itself, passing true as the second argument.
 */
package app.mine

import androidx.viewbinding.ViewBinding
import app.pay2.checkUpdate
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.module.mine.AhzyMineViewModel
import kotlinx.coroutines.CoroutineScope

class CheckUpdateAction(
    private val fragment: AhzyMineFragment<*, *>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // only while attached.
        val activity = fragment.requireActivity()
        checkUpdate(activity.application, true, activity)
    }
}
