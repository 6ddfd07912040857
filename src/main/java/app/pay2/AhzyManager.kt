/*
 * Holds the app's login session, payment entry points and event reporting, all going through the
 * AhzyApi obtained from ServiceLocator. Login state is kept in three places: stored preferences
 * via UserSession, UserSession.currentUser, and the Authorization entry of GlobalHeaders.
 * restoreLoginData, clearLoginData, loginByDeviceNum and refreshAuthToken each update these
 * together. Each payment entry point first requires a current user, then launches a coroutine that
 * places an order. On HTTP 401 the WeChat order paths clear the login and re-login by the last
 * login type before retrying once, and on 424 they refresh the token and retry once. Failures
 * reach the caller's callback with code 10000 and are stored through reportError.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.squareup.moshi.Moshi
import di.ServiceLocator
import log.Logger
import retrofit2.HttpException

import com.welsalia.common.data.bean.TrackEventReq
import app.download.AuditChecker
import prefs.putPrefCommit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.download.encodeBase64
import app.launcher.DeviceIdUtils
import app.net.GlobalHeaders
import app.statistics.StatisticsManager
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.MemberData
import com.welsalia.common.data.bean.OrderInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.RefreshTokenReq
import com.welsalia.common.data.bean.ShieldDeviceReq
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import payment.AlipaySdk
import prefs.getStringPrefOrDefault
import provider.WechatPayProvider
import session.UserSession
import qqlogin.QqLoginHelper

/**
 * A Kotlin object has one instance per process, so config, the plugin fields and updateInfo are
 * shared by every caller.
 */
object AhzyManager {

    /**
     * Places a "FUIOU_PAY_WECHAT" order for one good through payOrder. Failures are reported only
     * through callback, never thrown out of run.
     */
    class FuiouPayTask(
        private val activity: Activity,
        private val goodName: String,
        private val price:Double,
        private val callback: (Boolean, Int, String?) -> Unit,
        private val app: Application,
        private val goodId: Long,
        private val user: User,
        private val reducedSwitch: Boolean?,
        private val extraInfo: Map<String, Any>
    ) {
        /**
         * The first attempt is wrapped in runCatching so its HttpException can be inspected.
         * Anything thrown during recovery, including a failed retry, lands in the outer catch.
         */
        suspend fun run() {
            try {
                val ahzyApi: AhzyApi = ServiceLocator.get(AhzyApi::class.java)
                val result = runCatching {
                    ahzyApi.payOrder(
                        req = PayOrderReq(
                            channelCode = getChannelCode(app),
                            null,
                            goodsId = goodId,
                            packetId = user.packetId,
                            realPayPrice = price,
                            reducedSwitch = reducedSwitch,
                            payType = "FUIOU_PAY_WECHAT",
                            extraInfo = extraInfo
                        )
                    )
                }
                val error = result.exceptionOrNull()
                if (error == null) {
                    // order placed, nothing more is done here
                } else {
                    // Only HTTP status errors get recovery; any other exception is passed straight
                    // to the outer catch.
                    if (error is HttpException) {
                        when (error.code()) {
                            // The stored login is cleared before anything else. Even when recovery
                            // ends in a throw, the user is left logged out.
                            401 -> {
                                val appContext: Application = ServiceLocator.get(Application::class.java)
                                clearLoginData(appContext)
                                // Accounts from QQ, HUAWEI, WECHAT or PHONE open the WeChat login
                                // screen and rethrow without retrying. That login finishes outside
                                // this call, so no new token exists yet.
                                when (getLastLoginType()) {
                                    LoginType.QQ,
                                    LoginType.HUAWEI,
                                    LoginType.WECHAT,
                                    LoginType.PHONE -> {
                                        // 尝试自动拉起微信登录
                                        WeChatLoginActivity.start(appContext)
                                        // 已尝试登录，不再继续尝试
                                        throw error
                                    }

                                    LoginType.DEVICE_NUM -> {
                                        if (config.deviceNumLoginEnabled) {
                                            //设备号登录 -> 重试
                                            var loginSucceeded = false
                                            // loginByDeviceNum suspends until its request finishes
                                            // and calls the lambda before returning, so
                                            // loginSucceeded is already final when it is read
                                            // below.
                                            loginByDeviceNum { loginSucceeded = true }
                                            if (!loginSucceeded) {
                                                throw error
                                            }
                                        } else {
                                            // 已尝试登录，不再继续尝试
                                            throw error
                                        }
                                    }

                                    // UNKNOWN is also what getLastLoginType returns when no login
                                    // type was saved, so a first-time failure takes this branch.
                                    LoginType.UNKNOWN -> {
                                        if (config.deviceNumLoginEnabled) {
                                            // 尝试设备号登录
                                            var loginSucceeded = false
                                            loginByDeviceNum { loginSucceeded = true }
                                            if (!loginSucceeded) {
                                                throw error
                                            }
                                        } else {
                                            // 尝试自动拉起微信登录
                                            WeChatLoginActivity.start(appContext)
                                            // 已尝试登录，不再继续尝试
                                            throw error
                                        }
                                    }
                                }
                                // There is one retry with a freshly built request. If it throws
                                // again, that new exception goes to the catch and no further
                                // attempt is made.
                                ahzyApi.payOrder(
                                    req = PayOrderReq(
                                        channelCode = getChannelCode(app),
                                        null,
                                        goodsId = goodId,
                                        packetId = user.packetId,
                                        realPayPrice = price,
                                        reducedSwitch = reducedSwitch,
                                        payType = "FUIOU_PAY_WECHAT",
                                        extraInfo = extraInfo
                                    )
                                )
                            }
                            // 424 is handled by exchanging the stored refresh_token for a new
                            // token and retrying the order once.
                            424 -> {
                                val appContext: Application = ServiceLocator.get(Application::class.java)
                                val authTokenInfo = appContext.getSharedPreferences(appContext.packageName, Context.MODE_PRIVATE)
                                    .getString("sp_auth_token_info", null)
                                    ?.let {
                                        ServiceLocator.get<Moshi>(Moshi::class.java)
                                            .adapter(AuthTokenInfo::class.java)
                                            .fromJson(it)
                                    }
                                // Without stored token info there is no refresh token to use, so
                                // the original 424 is passed on.
                                if (authTokenInfo == null) {
                                    throw error
                                }
                                // refreshAuthToken returns null on any failure, including a null
                                // refresh_token. A non-null result means the new token is already
                                // in GlobalHeaders for the retry.
                                if (refreshAuthToken(appContext, authTokenInfo.refresh_token) == null) {
                                    throw error
                                }
                                val fuiouPayOrderResp = ahzyApi.payOrder(
                                    PayOrderReq(
                                        channelCode = getChannelCode(app),
                                        null,
                                        goodsId = goodId,
                                        packetId = user.packetId,
                                        realPayPrice = price,
                                        reducedSwitch = reducedSwitch,
                                        payType = "FUIOU_PAY_WECHAT",
                                        extraInfo = extraInfo
                                    )
                                )
                                // A null order response counts as failure and rethrows the
                                // original 424 error.
                                if (fuiouPayOrderResp == null) {
                                    throw error
                                }
                            }
                            else -> {
                                throw error
                            }
                        }
                    } else {
                        // 直接抛出给上层
                        throw error
                    }
                }
            } catch (th: Exception) {
                // Every failure path logs the error, stores an error statistic tagged
                // "fuiou_wepay" and reports code 10000. A RetrofitException supplies the server's
                // commonResponse message when present; other errors use the exception message.
                Logger.error(th, "wepay error")
                reportError("fuiou_wepay",th)
                when (th) {
                    is RetrofitException -> callback(false, 10000, th.commonResponse?.msg)
                    else -> callback(false, 10000, th.message)
                }
            }
        }
    }

    /**
     * Orders goods ascending by their sort field; getGoodList uses it to order the server list.
     */
    class GoodSortComparator : Comparator<GoodInfo> {
        override fun compare(o1: GoodInfo, o2: GoodInfo): Int {
            return compareValues(o1.sort, o2.sort)
        }

    }

    /**
     * Elapsed time is measured in whole seconds by integer division. Started 14.9 s ago with
     * commentSeconds 15: 14 >= 15 is false, so the callback gets (false, "未好评"). At 15.2 s: 15 >=
     * 15 is true, so the praise job starts, the switcher preference is set to 2 and the callback
     * gets (true, null).
     */
    fun checkAppStoreComment(
        startTime: Long,
        commentSeconds: Int,
        context: Context,
        callback: (success: Boolean, errMsg: String?) -> Unit
    ) {
        val isElapsed =
            (System.currentTimeMillis() - startTime) / 1000 >= commentSeconds
        if (isElapsed) {
            // Runs on GlobalScope so the job is not tied to the calling screen's lifetime.
            GlobalScope.launch(block = RecordPraiseJob("PRAISE"))
            putPrefCommit(
                context,
                "gotoAppStoreCommentSwitcher",
                2
            )
        }
        callback(
            isElapsed,
            if (!isElapsed) "未好评" else null
        )
    }

    /**
     * 触发事件
     */
    suspend fun trackEvent(eventType: String, eventInfo: TrackEventReq) {
        // runCatching swallows every failure, so event tracking never throws to its callers.
        kotlin.runCatching {
            ServiceLocator.resolve(AhzyApi::class.java).trackEvent(eventType, eventInfo)
        }
    }

    /**
     * The returned lambda reads unset before setMUserTrackId runs, so it sees the state before
     * this update. The ad-show report is launched whenever it was unset, even when isSet is false.
     */
    fun trackIdUpdateListener(): (Boolean, Long?) -> Unit = { isSet, trackId ->
        val unset = AuditChecker.isUserTrackIdUnset()
        if (isSet) {
            AuditChecker.setMUserTrackId(trackId)
        }
        if (unset) {
            GlobalScope.launch(block = ReportAdShowJob(trackId))
        }
    }


    /**
     * 汇付微信支付
     */
    private suspend fun payWithHuifu(
        activity: Activity,
        app: Application,
        goodId: Long,
        goodName: String,
        user: User,
        price: Double,
        reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?,
        callback: (Boolean, Int?, String?) -> Unit
    ) {
        try {
            val ahzyApi: AhzyApi = ServiceLocator.get(AhzyApi::class.java)

            // Builds a fresh request for each attempt. It matches the Fuiou request except for
            // payType "HUIFU_PAY_WECHAT", and extraInfo may be null here.
            fun req() = PayOrderReq(
                channelCode = getChannelCode(app),
                null,
                goodsId = goodId,
                packetId = user.packetId,
                realPayPrice = price,
                reducedSwitch = reducedSwitch,
                payType = "HUIFU_PAY_WECHAT",
                extraInfo = extraInfo
            )

            // The value of the getOrElse block becomes response, so a successful retry continues
            // like a first-call success. A throw inside the block goes to the catch below.
            val response = runCatching { ahzyApi.createHuifuWechatOrder(req()) }.getOrElse { e ->
                val code = (e as? HttpException)?.code()
                // A non-HTTP exception gives a null code and falls to the else branch, which
                // rethrows it.
                when (code) {
                    // 按上次的登录方式重新登录后重试
                    401 -> {
                        val application: Application = ServiceLocator.get(Application::class.java)
                        clearLoginData(application)
                        // Follows the same login-type rules as FuiouPayTask: interactive types
                        // open WeChat login and give up, while device-number login is retried only
                        // when config allows it.
                        when (getLastLoginType()) {
                            LoginType.UNKNOWN -> {
                                if (!config.deviceNumLoginEnabled) {
                                    WeChatLoginActivity.start(application)
                                    throw e
                                }
                                var loggedIn = false
                                loginByDeviceNum { loggedIn = true }
                                if (!loggedIn) throw e
                            }
                            LoginType.DEVICE_NUM -> {
                                if (!config.deviceNumLoginEnabled) throw e
                                var loggedIn = false
                                loginByDeviceNum { loggedIn = true }
                                if (!loggedIn) throw e
                            }
                            LoginType.QQ, LoginType.HUAWEI, LoginType.WECHAT, LoginType.PHONE -> {
                                WeChatLoginActivity.start(application)
                                throw e
                            }
                        }
                        // This is the single retry after a successful device-number login. Its
                        // result, or its exception, replaces the first attempt.
                        ahzyApi.createHuifuWechatOrder(req())
                    }
                    // 刷新 token 后重试
                    424 -> {
                        val context: Application = ServiceLocator.get(Application::class.java)
                        val sp = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        // A missing preference or a null parse result rethrows the original 424
                        // error.
                        val tokenInfo = sp.getString("sp_auth_token_info", null)
                            ?.let { ServiceLocator.get<Moshi>(Moshi::class.java).adapter(AuthTokenInfo::class.java).fromJson(it) }
                            ?: throw e
                        // The order is retried only when refreshAuthToken returns a user; a null
                        // result rethrows the original error.
                        refreshAuthToken(context, tokenInfo.refresh_token)?.let { ahzyApi.createHuifuWechatOrder(req()) } ?: throw e
                    }
                    else -> throw e
                }
            }

            response.transAmt?.toFloat()
        } catch (err: Exception) {
            // Failure handling matches FuiouPayTask, except that the error statistic is tagged
            // "huifu_wepay".
            Logger.logError(err, "wepay error")
            reportError("huifu_wepay", err)
            if (err is RetrofitException) {
                callback.invoke(false, 10000, err.commonResponse?.msg)
            } else {
                callback.invoke(false, 10000, err.message)
            }
        }
    }

    // ======================= 以下为各处调用的公共方法 =======================

    /** 本对象，供 AhzyManager.instance 及其它名字调用 */
    @JvmStatic
    val instance: AhzyManager
        get() = this

    /** 应用配置（在 BaseApplication.onCreate 中设置） */
    lateinit var config: AppConfig

    /** 支付宝支付插件 */
    var aliPayListener: AlipaySdk? = null

    /** 微信支付、登录插件 */
    var wePayListener: WechatPayProvider? = null

    /** 服务端的更新信息 */
    var updateInfo: UpdateInfo? = null

    /** 登录扩展：注册后由它处理登录 */
    object LoginHooks {
        /**
         * Stays null until a provider is registered.
         */
        var loginProvider: LoginProvider? = null
    }

    /**
     * Resolved from ServiceLocator on every access rather than cached, so it always reflects what
     * is registered at call time; api below works the same way.
     */
    private val application: Application
        get() = ServiceLocator.get(Application::class.java)

    private val api: AhzyApi
        get() = ServiceLocator.get(AhzyApi::class.java)

    /**
     * 渠道号：测试配置里的渠道优先，否则为清单 meta-data UMENG_CHANNEL，没有配置时为 "test"
     */
    fun getChannelCode(context: Context): String {
        // The isInitialized guard lets getChannelCode run before config is set; in that case only
        // the manifest value or "test" can be returned.
        if (::config.isInitialized) {
            // An empty test channel is ignored. channel "" falls through to the manifest, while
            // "abc" is returned at once.
            config.testConfig?.channel?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("UMENG_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package, no meta-data bundle or no UMENG_CHANNEL key all end at the
            // "test" fallback.
            null
        } ?: "test"
    }

    /** 当前登录的用户（启动时从 sp_user 恢复） */
    fun getCurrentUser(context: Context): User? = UserSession.currentUser

    /**
     * These are aliases of getCurrentUser; the context argument is not used for the lookup.
     */
    fun getLoginUser(context: Context): User? = getCurrentUser(context)

    fun isLoggedIn(context: Context): Boolean = getCurrentUser(context) != null

    /** 是否会员：只看服务端给出的登录用户会员状态 */
    fun isVip(context: Context): Boolean = getCurrentUser(context)?.mStatus == true

    /**
     * 启动时恢复登录状态：sp_user 为当前用户，sp_auth_token_info 设到 Authorization 请求头
     */
    fun restoreLoginData(context: Context) {
        // Each stored JSON string is parsed inside runCatching, so corrupt data yields null and
        // the app starts logged out instead of crashing.
        val sp = UserSession.getPrefs(context)
        val moshi = ServiceLocator.get(Moshi::class.java)
        val user = sp.getString("sp_user", null)?.let { runCatching { moshi.adapter(User::class.java).fromJson(it) }.getOrNull() }
        val authTokenInfo = sp.getString("sp_auth_token_info", null)
            ?.let { runCatching { moshi.adapter(AuthTokenInfo::class.java).fromJson(it) }.getOrNull() }
        // The header is assigned even when no token is stored, so it is overwritten with null
        // rather than left holding an earlier value.
        GlobalHeaders.headers["Authorization"] = authTokenInfo?.finalToken()
        // The LiveData login type is set from the saved last login type; postValue delivers it
        // asynchronously on the main thread.
        user?.loginType?.postValue(getLastLoginType().name)
        UserSession.currentUser = user
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(user)
    }

    /** 退出登录：清除保存的用户和令牌 */
    fun clearLoginData(context: Context) {
        // commit writes synchronously, so both keys are gone from disk before the in-memory user
        // and header are cleared.
        UserSession.getPrefs(context).edit().remove("sp_user").remove("sp_auth_token_info").commit()
        UserSession.currentUser = null
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(null)
        // Requests sent after this carry no Authorization value.
        GlobalHeaders.headers["Authorization"] = null
    }

    /**
     * A missing value, or a name that LoginType.valueOf rejects, resolves to UNKNOWN.
     */
    fun getLastLoginType(): LoginType =
        application.getStringPrefOrDefault("sp_last_login_type")
            ?.let { runCatching { LoginType.valueOf(it) }.getOrNull() } ?: LoginType.UNKNOWN

    fun saveLastLoginType(loginType: LoginType) {
        putPrefCommit(application, "sp_last_login_type", loginType.name)
    }

    /**
     * 设备号登录，返回前调用 callback
     */
    suspend fun loginByDeviceNum(callback: (success: Boolean, user: User?, reason: String) -> Unit) {
        // The application must implement IAhzyParamsProvider. A failed cast, like any other
        // exception in this block, ends in the failure callback rather than a throw.
        val app = application
        runCatching {
            val req = LoginReq(
                channelcode = getChannelCode(app),
                device_id = DeviceIdUtils.getDeviceId(app).encodeBase64(),
                origin = LoginType.DEVICE_NUM.name,
                versionCode = (app as IAhzyParamsProvider).versionCode
            )
            // A null loginId or a null login response also ends in the failure callback; the "no
            // user manage proxy" text becomes the reason.
            val resp = api.login(req, req.loginId!!) ?: throw Exception("no user manage proxy")
            val user = resp.user_info!!
            val info = AuthTokenInfo.copyFromLoginResp(resp)
            user.loginType.postValue(LoginType.DEVICE_NUM.name)
            // The login is saved before the Authorization header is set, so the stored session and
            // the header hold the same token.
            UserSession.saveLogin(app, user, info)
            GlobalHeaders.headers["Authorization"] = info.finalToken()
            if (UserSession.isFirstLogin(app)) {
                uploadUserRegister(LoginType.DEVICE_NUM.name)
            }
            // Saving DEVICE_NUM makes later 401 handling in the payment paths choose device-number
            // re-login.
            saveLastLoginType(LoginType.DEVICE_NUM)
            user
        }.onSuccess {
            // Success passes an empty reason string.
            callback(true, it, "")
        }.onFailure {
            Logger.error(it, "deviceNumLogin fail")
            // The reason falls back to toString() when the exception has no message, so it is
            // never null.
            callback(false, null, it.message ?: it.toString())
        }
    }

    /** 设备号登录，只在成功时以 true 调用 callback（返回前） */
    suspend fun loginByDeviceNum(callback: (Boolean) -> Unit) {
        // Failures are dropped, so callers hear back only on success. This is why the payment code
        // starts its flag at false and reads it after this call returns.
        loginByDeviceNum { success, _, _ -> if (success) callback(true) }
    }

    /**
     * 用 refresh_token 换新的令牌，成功返回用户，失败返回 null
     */
    suspend fun refreshAuthToken(context: Context, refreshToken: String?): User? {
        // A null refresh token returns null without sending a request.
        refreshToken ?: return null
        val resp = runCatching { api.refreshToken(RefreshTokenReq(refreshToken)) }
            .onFailure { Logger.error(it, "refreshAuthToken fail") }.getOrNull() ?: return null
        // The user comes from the response, else from the current session. If neither exists, null
        // is returned and the new token is not stored.
        val user = resp.user_info ?: getCurrentUser(context) ?: return null
        val info = AuthTokenInfo.copyFromLoginResp(resp)
        UserSession.saveLogin(context, user, info)
        GlobalHeaders.headers["Authorization"] = info.finalToken()
        return user
    }

    /** 从服务端刷新用户信息（会员状态） */
    suspend fun fetchUserInfo(context: Context): User? {
        // Exceptions from getUserInfo are not caught here; they propagate to the caller.
        val user = api.getUserInfo() ?: return null
        // 请求期间已退出登录（如 401 后清除）时不再保存，以免重新登录
        if (!isLoggedIn(context)) return null
        user.loginType.postValue(getLastLoginType().name)
        UserSession.saveLogin(context, user, null)
        return user
    }

    /** 商品列表，按 sort 排序 */
    suspend fun getGoodList(groupId: String, type: String): List<GoodInfo> =
        api.getGoodList(groupId, type).sortedWith(GoodSortComparator())

    /** 读取服务端的更新信息 */
    suspend fun loadUpdateInfo(app: Application) {
        // A failure stores null, replacing any update info loaded earlier.
        updateInfo = runCatching { api.getUpdateInfo(getChannelCode(app), (app as IAhzyParamsProvider).versionCode) }
            .onFailure { Logger.error(it, "getUpdateInfo error") }.getOrNull()
    }

    /**
     * Default arguments are evaluated on each call, so userTrackId reflects the track id at the
     * moment the event is built.
     */
    private fun trackEventReq(
        userTrackId: Long? = AuditChecker.getUserTrackIdOrNull(),
        type: String? = null,
        amount: Int? = null,
        outTradeNo: String? = null,
        productId: String? = null,
        payMethod: String? = null
    ) = TrackEventReq(
        getChannelCode(application), DeviceIdUtils.getDeviceId(application).encodeBase64(),
        userTrackId, type, amount, outTradeNo, productId, payMethod
    )

    /** 激活事件 */
    suspend fun uploadActiveEvent() = trackEvent("ACTIVE", trackEventReq())

    /** 广告归因的展示事件 */
    suspend fun reportAdShow(trackId: Long?) = trackEvent("AD_SHOW", trackEventReq(userTrackId = trackId))

    /** 注册事件 */
    suspend fun uploadUserRegister(type: String) = trackEvent("REGISTER", trackEventReq(type = type))

    /** 支付成功事件，金额单位为分 */
    suspend fun uploadPayEvent(goodPrice: Int) = trackEvent("PAY", trackEventReq(amount = goodPrice))

    /** 支付成功的订单 */
    suspend fun reportPayOrder(outTradeNo: String, productId: String, payMethod: String) =
        trackEvent("PAY_ORDER", trackEventReq(outTradeNo = outTradeNo, productId = productId, payMethod = payMethod))

    /** 广告事件 */
    suspend fun uploadAdUpEvent(op: StoreAdvertisingEventOp) =
        trackEvent("AD_UP", trackEventReq(type = op.type, amount = op.count, productId = op.placementId))

    /** 广告收益：累计到本地后上报 */
    suspend fun addAdLtv(ecpm: Float, adShowCount: Int) {
        // ecpm is revenue per thousand shows, so one show adds ecpm / 1000: ecpm 12.5 adds 0.0125
        // to the stored total. The event sends ecpm as text in type and the show count as amount.
        UserSession.addTotalLtv(application, ecpm / 1000)
        trackEvent("AD_LTV", trackEventReq(type = ecpm.toString(), amount = adShowCount))
    }

    /** 屏蔽设备（按审核设备处理），保存类型以便下次启动时重新屏蔽 */
    suspend fun shieldDevice(type: String) {
        val app = application
        // The type is committed before the request, so it stays saved even when shieldDevice
        // throws; that exception propagates to the caller.
        putPrefCommit(app, "lastDeviceShieldType", type)
        api.shieldDevice(ShieldDeviceReq(DeviceIdUtils.getDeviceId(app).encodeBase64(), type))
    }

    /** 记录错误：保存为 error 统计事件，进入非开屏页面时上传 */
    fun reportError(tag: String, throwable: Throwable?) {
        val entity = StatisticsEntity().apply {
            name = "error"
            // Tags longer than 50 characters are cut to their first 50.
            action = tag.take(50)
            // A null throwable stores an empty msg.
            extra = JSONObject().apply { put("msg", throwable?.stackTraceToString() ?: "") }.toString()
        }
        // Saving runs on GlobalScope, so reportError returns at once and can be called from
        // non-suspending code.
        GlobalScope.launch { StatisticsManager.saveEntity(entity, true) }
    }

    /** 上传所有待上传的统计数据 */
    suspend fun uploadPendingBatches(app: Application) {
        StatisticsManager.uploadPendingBatches()
    }

    /** 暂停热启动开屏（去支付宝、微信支付前） */
    fun pauseBgSplashAd() {
        (application as BaseApplication).bgSplashAdEnabled = false
    }

    /** 恢复热启动开屏 */
    fun resumeBgSplashAd() {
        (application as BaseApplication).bgSplashAdEnabled = true
    }

    /** 保存订单信息 */
    fun saveOrderInfos(orderInfos: List<OrderInfo>) {
        val adapter = ServiceLocator.get(Moshi::class.java).adapter(OrderInfo::class.java)
        // Builds a JSON array text by joining each order's JSON. Two orders give "[{…},{…}]" and
        // an empty list gives "[]".
        putPrefCommit(application, "sp_order_infos", orderInfos.joinToString(",", "[", "]") { adapter.toJson(it) })
    }

    /** 服务端返回的会员数据更新到当前用户 */
    fun saveMemberData(memberData: MemberData?) {
        // With no logged-in user or a null memberData, nothing is changed or saved.
        val user = getCurrentUser(application) ?: return
        memberData ?: return
        user.mStatus = memberData.mStatus
        user.expireTime = memberData.expireTime
        UserSession.saveLogin(application, user, null)
    }

    /** 好评文案（启动时从服务端读取） */
    fun getCommentContent(): String = application.getStringPrefOrDefault("comment_content") ?: ""

    /**
     * 复制好评文案并打开应用市场，回到页面时按停留时长判断是否已好评
     */
    fun copyAndOpenAppStore(
        activity: Activity,
        owner: LifecycleOwner,
        content: String,
        commentSeconds: Int,
        callback: (success: Boolean, errMsg: String?) -> Unit
    ) {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("comment", content))
        // The start time is taken just before the market opens, so time spent in the store counts
        // toward commentSeconds.
        val startTime = System.currentTimeMillis()
        try {
            // If no app handles the market URI, startActivity throws. The callback then gets false
            // with the message, and no observer is registered.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: Exception) {
            callback(false, e.message)
            return
        }
        // Adding an observer to an already-resumed owner immediately replays ON_RESUME to it. The
        // left flag makes that first call a no-op, so the check waits for a real return from the
        // store.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var left = false

            override fun onPause(owner: LifecycleOwner) {
                left = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (left) {
                    // The observer removes itself before checking, so the comment check runs only
                    // once.
                    owner.lifecycle.removeObserver(this)
                    checkAppStoreComment(startTime, commentSeconds, activity, callback)
                }
            }
        })
    }

    /** 微信登录 */
    fun loginByWechat(callback: (Boolean, User?, Int?, String?) -> Unit) {
        // The field is read once into a local so the null check and the call use the same plugin.
        val listener = wePayListener
        if (listener == null) {
            // Code 10001 means the plugin is not registered; no login is attempted.
            callback(false, null, 10001, "please register wechat plugin first!!!")
            return
        }
        listener.loginWithWechat(WxLoginCallback(callback, application)::invoke)
    }

    /** QQ 登录插件 */
    var qqLoginHelper: QqLoginHelper? = null

    /** QQ 登录 */
    fun loginByQQ(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        val helper = qqLoginHelper
        if (helper == null) {
            callback(false, null, 10001, "please register qq plugin first!!!")
            return
        }
        helper.login(activity, QqLoginCallback(callback, application))
    }

    // ---------------- 支付入口 ----------------

    private fun payUser(callback: ((Boolean, Int?, String?) -> Unit)?): User? =
        getCurrentUser(application) ?: run {
            // Reports code 10000 and returns null, which makes each payment entry point stop
            // before launching anything.
            callback?.invoke(false, 10000, "please login first")
            null
        }

    /** 富友支付宝 */
    fun purchaseGood(
        activity: Activity, goodName: String, goodId: Long, price: Double, reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?, callback: ((Boolean, Int?, String?) -> Unit)?
    ) {
        val user = payUser(callback) ?: return
        // Each payment runs in a new MainScope on the main dispatcher. The nullable callback is
        // wrapped, so a null callback silently discards the outcome.
        MainScope().launch {
            FuiouPayLambda(activity, goodName, price, { s, c, m -> callback?.invoke(s, c, m) }, application, goodId, user, reducedSwitch, extraInfo).run()
        }
    }

    /** 富友微信 */
    fun purchaseGoodDirect(
        activity: Activity, goodName: String, goodId: Long, price: Double, reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?, callback: ((Boolean, Int?, String?) -> Unit)?
    ) {
        val user = payUser(callback) ?: return
        MainScope().launch {
            // FuiouPayTask requires a non-null map, so a null extraInfo becomes an empty map.
            FuiouPayTask(activity, goodName, price, { s, c, m -> callback?.invoke(s, c, m) }, application, goodId, user, reducedSwitch, extraInfo ?: emptyMap()).run()
        }
    }

    /** 汇付支付宝 */
    fun payWithPrice(
        activity: Activity, goodName: String, goodId: Long, price: Double, reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?, callback: ((Boolean, Int?, String?) -> Unit)?
    ) {
        val user = payUser(callback) ?: return
        MainScope().launch {
            AlipayPayCoroutine(price, activity, goodName, { s, c, m -> callback?.invoke(s, c, m) }, application, goodId, user, reducedSwitch, extraInfo ?: emptyMap()).pay()
        }
    }

    /** 汇付微信 */
    fun payWithRedirect(
        activity: Activity, goodName: String, goodId: Long, price: Double, reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?, callback: ((Boolean, Int?, String?) -> Unit)?
    ) {
        val user = payUser(callback) ?: return
        MainScope().launch {
            // payWithHuifu accepts a null extraInfo, so it is passed through unchanged.
            payWithHuifu(activity, application, goodId, goodName, user, price, reducedSwitch, extraInfo) { s, c, m -> callback?.invoke(s, c, m) }
        }
    }

    /** 支付宝、微信直连支付 */
    fun payByChannel(
        activity: Activity, payChannel: PayChannel, goodId: Long, price: Double, reducedSwitch: Boolean?,
        extraInfo: Map<String, Any>?, callback: ((Boolean, Int?, String?) -> Unit)?
    ) {
        val user = payUser(callback) ?: return
        MainScope().launch {
            // Only WEPAY takes the WeChat path; every other channel goes to AlipayPaymentTask.
            if (payChannel == PayChannel.WEPAY) {
                wePayOrderCoroutine(application, goodId, user, price, reducedSwitch, extraInfo) { s, c, m -> callback?.invoke(s, c, m) }
            } else {
                AlipayPaymentTask(user, price, goodId, application, { s, c, m -> callback?.invoke(s, c, m) }, reducedSwitch, extraInfo, activity).run()
            }
        }
    }
}
