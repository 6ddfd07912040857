/*
 * Places a Fuiou Alipay order for one good and, when the server answers 401 or 424, tries to
 * restore the session and place the order once more. run gets the API from ServiceLocator, calls
 * payOrder and passes any failure to handleFailure. handleFailure rethrows the original error
 * whenever it cannot recover, and run's catch turns that into a callback with code 10000. The
 * callback is invoked only from that catch.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import kotlin.jvm.internal.Ref
import log.Logger
import retrofit2.HttpException

// 富友支付下单，授权失效时重新登录或刷新令牌后重试
internal class FuiouPayLambda ( 
    private val activity: Activity,
    private val goodName: String,
    private val price: Double,
    private val callback: (Boolean, Int, String?) -> Unit,
    private val app: Application,
    private val goodId: Long,
    private val user: User,
    private val reducedSwitch: Boolean?,
    private val extraInfo: Map<String, Any>?
) {
    suspend fun run() {
        try {
            val ahzyApi: AhzyApi = ServiceLocator.get(AhzyApi::class.java)
            val th = runCatching {
                payOrder(ahzyApi)
            }.exceptionOrNull() ?: return
            handleFailure(ahzyApi, th)
        } catch (e: Exception) {
            Logger.instance.error(e, "alipay error")
            AhzyManager.instance.reportError("fuiou_alipay", e)
            // A RetrofitException reports the server's message from commonResponse; any other
            // exception reports its own message.
            if (e is RetrofitException) {
                callback(false, 10000, e.commonResponse?.msg)
            } else {
                callback(false, 10000, e.message)
            }
        }
    }

    private suspend fun handleFailure(ahzyApi: AhzyApi, th: Throwable) {
        // 401：登录失效，清除登录信息后按上次的登录方式重新登录
        if (th is HttpException && th.code() == 401) {
            val application = ServiceLocator.get(Application::class.java)
            AhzyManager.instance.clearLoginData(application)
            val lastLoginType = AhzyManager.instance.getLastLoginType()
            // Phone, WeChat, Huawei and QQ logins go straight to the WeChat login screen below;
            // only DEVICE_NUM and UNKNOWN may first try a device-number login.
            if (lastLoginType != LoginType.PHONE && lastLoginType != LoginType.WECHAT && lastLoginType != LoginType.HUAWEI && lastLoginType != LoginType.QQ) {
                if (lastLoginType == LoginType.DEVICE_NUM) {
                    if (AhzyManager.config.deviceNumLoginEnabled) {
                        val booleanRef = Ref.BooleanRef()
                        AhzyManager.instance.loginByDeviceNum { booleanRef.element = true }
                        // The flag is read as soon as loginByDeviceNum returns, so the order is
                        // retried only if the success lambda has already run by then.
                        if (booleanRef.element) {
                            payOrder(ahzyApi)
                            return
                        }
                        throw th
                    }
                    throw th
                } else if (lastLoginType == LoginType.UNKNOWN) {
                    if (AhzyManager.config.deviceNumLoginEnabled) {
                        val booleanRef2 = Ref.BooleanRef()
                        AhzyManager.instance.loginByDeviceNum { booleanRef2.element = true }
                        if (booleanRef2.element) {
                            payOrder(ahzyApi)
                            return
                        }
                        throw th
                    }
                    // Opens the login screen but still throws, so the caller sees this attempt as
                    // failed.
                    WeChatLoginActivity.start(application)
                    throw th
                }
            }
            WeChatLoginActivity.start(application)
            throw th
        }
        // 424：令牌过期，刷新令牌后重试
        if (!(th is HttpException && th.code() == 424)) {
            throw th
        }
        val application2 = ServiceLocator.get(Application::class.java)
        // Mode 0 is Context.MODE_PRIVATE, reading the preferences file named after the package,
        // where the token info is stored as JSON.
        val sharedPreferences = application2.getSharedPreferences(application2.packageName, 0)
        val string = sharedPreferences.getString("sp_auth_token_info", null)
        val authTokenInfo = if (string != null) ServiceLocator.get(Moshi::class.java).adapter(AuthTokenInfo::class.java).fromJson(string) else null
        if (authTokenInfo == null) {
            throw th
        }
        // A null refresh result rethrows the original 424 error; if the retry itself throws, its
        // own exception reaches run instead.
        AhzyManager.instance.refreshAuthToken(application2, authTokenInfo.refresh_token) ?: throw th
        payOrder(ahzyApi) ?: throw th
    }

    private suspend fun payOrder(ahzyApi: AhzyApi): FuiouPayOrderResp? {
        val channelCode = AhzyManager.instance.getChannelCode(app)
        // The order is fixed to the "FUIOU_PAY" type and carries extraInfo through unchanged.
        return ahzyApi.createFuiouAlipayOrder(PayOrderReq(
            channelCode, 
            null, 
            goodId, 
            user.packetId, 
            price, 
            null, 
            null, 
            null, 
            reducedSwitch, 
            "FUIOU_PAY",
            extraInfo  // 透传 extraInfo
        ))
    }
}
