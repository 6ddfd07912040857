/*
 * Handles clicks for two dialog buttons, selected by mode, and both dismiss the dialog first when
 * one is given. Mode 0 then passes a ClearAdTagAndExitAction built for the activity to its
 * afterCloseDialog. Any other mode requires the activity to be a MainActivity and opens the VIP
 * page from it.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.module.vip.VipFragment

class DialogCloseListener(
    private val dialog: Dialog?,
    private val activity: AhzyMainActivity<*, *>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val act = activity as AhzyMainActivity<ViewBinding, AhzyViewModel>
                dialog?.dismiss()
                act.afterCloseDialog(ClearAdTagAndExitAction(act))
            }
            else -> {
                val mainActivity = activity as MainActivity
                dialog?.dismiss()
                VipFragment.startVipPage(mainActivity)
            }
        }
    }
}
