package app.login

import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel

/**
 * Finishes the login on the view model, then passes the result on to its callback.
 */
class WeChatLoginResultLambda(val model: WeChatLoginViewModel) : Function4<Boolean, User?, Int?, String?, Unit> {
    override fun invoke(loggedIn: Boolean, user: User?, code: Int?, message: String?) {
        // onLoginFinished runs first, and it runs even when no result callback is set.
        model.onLoginFinished()
        model.loginResultCallback?.invoke(loggedIn, user, code, message)
    }
}
