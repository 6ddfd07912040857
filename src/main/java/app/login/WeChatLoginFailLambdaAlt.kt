package app.login

import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel

/**
 * Finishes the login on the view model.
 */
class WeChatLoginFailLambdaAlt(val model: WeChatLoginViewModel) : Function0<Unit> {
    /**
     * This only ends the login; no result goes to any callback.
     */
    override fun invoke() {
        model.onLoginFinished()
    }
}
