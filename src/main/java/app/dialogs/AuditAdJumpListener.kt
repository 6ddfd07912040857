/*
 * Handles clicks that open an audit-ad material. On each click it asks the application to open the
 * stored material for the stored activity, whatever view was clicked, including a null one.
 */
package app.dialogs

import android.view.View
import androidx.viewbinding.ViewBinding
import app.pay2.BaseApplication
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity

/** 广告点击跳转 */
class AuditAdJumpListener(
    private val application: BaseApplication,
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>,
    private val material: AuditAdMaterial
) : View.OnClickListener {

    override fun onClick(v: View?) {
        application.openAuditMaterial(activity, material)
    }
}
