/*
 * Turns the QQ authorization result into the app's login callback. On success it starts the bind
 * flow in a new main-thread coroutine. Otherwise it reports the error and fails at once.
 */
package app.pay2

import android.app.Activity
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class QqBindCallback (
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val activity: Activity,
    private val ahzyApi: AhzyApi,
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, bean: QqLoginInfoBean?, code: Int?, e: Throwable?) {
        // Login continues only when success is true and a bean is present; otherwise the error is
        // reported and the caller gets false, the code and the throwable's message, which may be
        // null.
        if (success && bean != null) {
            // A new MainScope is created for each call and is never cancelled here, so the bind is
            // not tied to the activity's lifecycle.
            MainScope().launch(block = QqBindFlow(activity, callback, ahzyApi, bean))
        } else {
            AhzyManager.instance.reportError("qq_login", e)
            callback(false, null, code, e?.message)
        }
    }
}
