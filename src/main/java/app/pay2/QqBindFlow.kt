/*
 * Packages bindQqAccount as a coroutine block so that QqBindCallback can hand it to launch; the
 * scope argument is unused.
 */
package app.pay2

import android.app.Activity
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.CoroutineScope

/**
 * QQ 授权成功后绑定账号（[bindQqAccount]）
 */
class QqBindFlow(
    private val activity: Activity,
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val ahzyApi: AhzyApi,
    private val bean: QqLoginInfoBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bindQqAccount(activity, callback, ahzyApi, bean)
    }
}
