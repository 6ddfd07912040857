/*
 * Receives results from the WeChat SDK and passes them to the callbacks that callers stored on
 * this singleton. An auth response is accepted only if its state matches the value recorded before
 * the request was sent. The stored state is cleared on every auth response. A matching response
 * hands its code to WechatUtil.getAccessToken on the main coroutine scope. Pay responses go to
 * payCallback as either success or a failure code.
 */
package wechatpay

import android.app.Activity
import com.welsalia.wechatloginpay.WechatUtil
import com.welsalia.wechatloginpay.bean.WxTokenBean
import com.welsalia.wechatloginpay.bean.WxUserInfoBean
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import log.Logger

object WechatEventHandler : IWXAPIEventHandler {
    /**
     * The callback receives a token and user-info pair plus a string; onResp never invokes it
     * directly, because its success path only starts the token fetch.
     */
    var authSuccessCallback: ((Pair<WxTokenBean, WxUserInfoBean>, String) -> Unit)? = null
    var authFailureCallback: ((code: Int, throwable: Throwable) -> Unit)? = null
    var payCallback: ((success: Boolean, code: Int?, throwable: Throwable?) -> Unit)? = null
    /**
     * Holds a one-shot nonce that should come back in SendAuth.Resp.state; null means no login is
     * pending, so any auth response that arrives then is treated as a mismatch.
     */
    var authState: String? = null
    /**
     * Reading this before register assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var appSecret: String
    /**
     * Stays null until register runs; every call made through it is skipped while it is null.
     */
    var wxApi: IWXAPI? = null
    lateinit var appId: String

    override fun onResp(resp: BaseResp) {
        Logger.sink.info("wechat resp errorCode:" + resp.errCode + " type:" + resp.type)
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // The state is copied and then cleared on both the error path and the success
                // path, so a repeated or late auth response finds null and is rejected.
                val expectedState = authState
                authState = null
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val authResp = resp as SendAuth.Resp
                    // Rejects the response when no login was pending or the echoed state differs,
                    // for example stored "a1" against returned "b2"; the failure is reported with
                    // ERR_AUTH_DENIED as its code.
                    if (expectedState == null || authResp.state != expectedState) {
                        Logger.sink.error("微信登录失败: state mismatch")
                        authFailureCallback?.invoke(
                            BaseResp.ErrCode.ERR_AUTH_DENIED,
                            Throwable("state mismatch")
                        )
                    } else {
                        val code = authResp.code
                        Logger.sink.info("微信登录成功 code:" + code)
                        // The token fetch runs in a coroutine, so onResp returns before it
                        // finishes.
                        MainScope().launch {
                            WechatUtil.getAccessToken(code)
                        }
                    }
                } else {
                    // 失败
                    Logger.sink.error("微信登录失败:" + resp)
                    authFailureCallback?.invoke(
                        when (resp.errCode) {
                            // User cancellation is reported as 10003 instead of the SDK's code;
                            // every other error code, such as ERR_AUTH_DENIED, passes through
                            // unchanged.
                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                10003
                            }

                            else -> {
                                resp.errCode
                            }
                        }, Throwable("code:" + resp.errCode)
                    )
                }

            }

            // Pay responses carry no state check, and payCallback stays set after it is invoked.
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    payCallback?.invoke(true, null, null)
                } else {
                    payCallback?.invoke(
                        false,
                        when (resp.errCode) {
                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                10003
                            }

                            else -> {
                                resp.errCode
                            }
                        },
                        Throwable("code:" + resp.errCode)
                    )
                }
            }

            else -> {

            }
        }
    }

    /**
     * The activity is finished even when wxApi is null and the intent was never dispatched.
     */
    fun handleIntent(act: Activity) {
        wxApi?.handleIntent(act.intent, this)
        act.finish()
    }

    /**
     * Incoming requests from WeChat are only logged.
     */
    override fun onReq(req: BaseReq) {
        Logger.sink.info("req:" + req)
    }
}
