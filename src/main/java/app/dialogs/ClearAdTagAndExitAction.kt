/*
 * Exit action for the main screen that fits wherever a no-argument callback is expected: it resets
 * the current ad-income tag and then closes the app through the activity.
 */
package app.dialogs

import androidx.viewbinding.ViewBinding
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity

class ClearAdTagAndExitAction(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : () -> Unit {

    override fun invoke() {
        // The ad-income tag is cleared before exitApp, so the clear runs before the app exits.
        StoreAdvertisingAdIncome.clearCurrentTag()
        AhzyMainActivity.exitApp(activity)
    }
}
