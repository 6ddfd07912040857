/*
 * Sets up the app process: on creation it registers the lifecycle callbacks, wires statistics,
 * payment and QQ login into AhzyManager, and restores the saved login. It then runs one background
 * coroutine that goes through device shielding, an optional device-number login, ad option
 * loading, update info and comments. SplashLifecycleCallbacks reads and writes the application's
 * shared flags (backgroundTime, bgSplashAdEnabled, firstResumeHandled, readaptPending,
 * interstitialShowing, refreshFlags). It uses them to decide when to show the splash again on a
 * hot launch and when to re-apply AutoSize density. ResponseExceptionDialogBinder fills a bound
 * dialog from a response exception event.
 */
package app.pay2

import android.app.Application
import android.content.pm.PackageManager
import app.download.AuditChecker
import app.download.encodeBase64
import app.download.logError
import app.launcher.DeviceIdUtils
import com.welsalia.common.data.bean.User
import com.bririvik.touping.MyApplication
import di.resolve
import log.Logger
import prefs.getStringPrefOrDefault

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import app.ActivityVisibilityCallback
import app.event.ResponseExceptionEvent
import app.launcher.FragmentLauncher
import app.statistics.StatisticsManager
import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBinding
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.external.ExternalAdaptInfo
import me.jessyan.autosize.internal.CustomAdapt
import android.content.Intent
import android.net.Uri
import app.pay.AliPayHandler
import app.statistics.StatisticsConfig
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.net.AhzyApi
import di.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import qqlogin.QqLoginHelper
import wechatpay.WechatPayService

/**
 * Open base Application whose flags are shared with SplashLifecycleCallbacks, which reads and
 * updates them on activity events.
 */
open class BaseApplication : Application() {

    /** 服务端接口（Koin 中的单例） */
    val koinLazy: Lazy<AhzyApi> = lazy { ServiceLocator.get(AhzyApi::class.java) }

    /**
     * The first read resolves AhzyApi through ServiceLocator via koinLazy, so AhzyApi must be
     * registered there before api is used; later reads reuse the same instance.
     */
    val api: AhzyApi
        get() = koinLazy.value

    /** 页面生命周期监听（热启动开屏） */
    val activityCallbacks: SplashLifecycleCallbacks by lazy { SplashLifecycleCallbacks(this) }

    /** 开屏页：清单中的启动页 */
    open val splashActivity: Class<out Activity> by lazy {
        // Takes the launcher activity from the manifest launch intent. If there is no launch
        // intent, the class cannot be loaded, or it is not an Activity, it falls back to
        // Activity::class.java, and hot-launch name checks then compare against
        // android.app.Activity.
        packageManager.getLaunchIntentForPackage(packageName)?.component?.className
            ?.let { runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull() } ?: Activity::class.java
    }

    /** 不触发热启动开屏的页面（广告、登录回调等） */
    open val stubActivityNames: Collection<String> = emptySet()

    /** 回到前台时都置为 true 的刷新标记 */
    val refreshFlags: Lazy<MutableMap<String, Boolean>> = lazy { mutableMapOf() }

    /** 进入后台的时间 */
    var backgroundTime = 0L

    /** 热启动开屏开关（去支付时暂停） */
    var bgSplashAdEnabled = true

    /** 本进程是否已处理过第一次进入页面（上传错误日志） */
    var firstResumeHandled = false

    /** 取消适配的页面停止后，需要重新适配 */
    var readaptPending = false

    /** 插屏广告展示中 */
    var interstitialShowing = false

    /**
     * SupervisorJob keeps one failed launched block from cancelling the others, and every block
     * runs on the IO dispatcher.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launchInBackground(block: suspend CoroutineScope.() -> Unit) {
        appScope.launch(block = block)
    }

    /**
     * Public entry to the same fetch that initAdOptionCoroutine uses; it stores its result in
     * AuditChecker.adOptionInfo rather than returning it.
     */
    suspend fun loadAdOption(umengChannel: String) = fetchAdOptionInfoCoroutine(umengChannel)

    /** 打开审核广告素材的跳转地址 */
    fun openAuditMaterial(activity: Activity, material: AuditAdMaterial) {
        // A material without a url does nothing, and runCatching swallows the failure when no app
        // can handle the VIEW intent.
        val url = material.url ?: return
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first so the callbacks see every activity, including the first one the
        // process starts.
        registerActivityLifecycleCallbacks(activityCallbacks)
        // 统计
        StatisticsManager.mContext = this
        StatisticsManager.mStatisticsConfig = StatisticsConfig(statisticsHelper = StatisticsUploader(this))
        // 配置、支付插件
        AhzyManager.config = AppConfig(null, null, null, null, false, null, 0, false, 0, false, null, 0x40)
        AhzyManager.aliPayListener = AliPayHandler()
        AhzyManager.wePayListener = WechatPayService().also { it.register(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET") }
        AhzyManager.qqLoginHelper = QqLoginHelper("YOUR_QQ_APP_ID")
        // 恢复登录状态
        AhzyManager.restoreLoginData(this)
        // The channel is read on the calling thread before the coroutine starts and is passed to
        // the ad option request.
        val channel = AhzyManager.getChannelCode(this)
        // The steps run one after another in a single coroutine. Shielding and gravity
        // registration catch and log their own failures, so those two cannot stop the later steps.
        launchInBackground {
            shieldDeviceCoroutine()
            // 未登录时设备号自动登录
            if (AhzyManager.getLoginUser(this@BaseApplication) == null && AhzyManager.config.deviceNumLoginEnabled) {
                // result stays null, and deviceNumLoginCoroutine is skipped, unless the callback
                // has run by the time loginByDeviceNum returns.
                var result: Triple<Boolean, User?, String>? = null
                AhzyManager.loginByDeviceNum { isSuccess, user, reason -> result = Triple(isSuccess, user, reason) }
                result?.let { deviceNumLoginCoroutine(it.first, it.second, it.third) }
            }
            initAdOptionCoroutine(channel) { gravityEngineRegisterCoroutine() }
            AhzyManager.loadUpdateInfo(this@BaseApplication)
            CommentLoader(this@BaseApplication).run()
        }
    }

    companion object {
        /** 页面内容已加入（插屏广告已关闭） */
        fun isAdded(view: FrameLayout): Boolean = view.childCount > 0
    }

    /**
     * Only references the AuthHelper object; any exception raised by that is logged and returned
     * as a failed Result.
     */
    private suspend fun gravityEngineRegisterCoroutine(): Result<Unit> =
        kotlin.runCatching {
            AuthHelper
            Unit
        }.onFailure {
            Logger.logError("gravityEngineUserRegister error: ${it.message}")
        }


    /**
     * 根据用户追踪ID上报激活事件或广告展示
     */
    private suspend fun deferredSyncCoroutine() {
        // With no user track id it uploads the activation event; otherwise it reports an ad show
        // for that id.
        if (AuditChecker.isUserTrackIdUnset()) AuthHelper.uploadActiveEvent() else AuthHelper.reportAdShow(AuditChecker.getUserTrackIdOrNull())
    }


    /**
     * 初始化广告选项
     */
    private suspend fun initAdOptionCoroutine(
        umengChannel: String,
        adOptionLoadedCallback: suspend () -> Unit
    ) {
        loadAdOption(umengChannel)
        adOptionLoadedCallback()
    }

    /**
     * 获取广告配置
     */
    private suspend fun fetchAdOptionInfoCoroutine(umengChannel: String) {
        // Any failure, whether in the request or the overrides, logs the error and leaves
        // adOptionInfo null.
        AuditChecker.adOptionInfo = kotlin.runCatching {
            val adOptionInfo = api.getAdOptionInfo(
                "YOUR_APP_KEY",
                (this as MyApplication).versionCode,
                umengChannel,
                encodeBase64(DeviceIdUtils.getDeviceId(this))
            )
            // 测试覆盖
            AuthHelper.config.testConfig?.appState?.let {
                // A test appState of "ADVERTISING" becomes status "ONLINE" with track id 1; any
                // other value is copied into appStatus as it is.
                when (it) {
                    "ADVERTISING" -> {
                        adOptionInfo.appStatus = "ONLINE"
                        AuditChecker.mUserTrackId = 1
                    }

                    else -> {
                        adOptionInfo.appStatus = it
                    }
                }
            }
            // Runs after the test override, so audit mode always wins: for example, a test state
            // "ADVERTISING" still ends as "AUDITING".
            if (AuthHelper.config.auditMode) {
                // 过审开启
                adOptionInfo.appStatus = "AUDITING"
            }
            adOptionInfo
        }.onFailure {
            Logger.logError("getAdOptionInfo error: ${it.message}")
        }.getOrNull()

        // 如果广告类型未设置，优先使用广告配置，否则从Application配置中获取
        if (AuditChecker.isAdvertisingTypeUnset()) {
            // The server's advertiseType is used first; otherwise the manifest meta-data decides.
            // For example, if the fetch failed and the meta-data is "Store", the type becomes 0,
            // while a missing or other value gives 1.
            AuditChecker.mAdvertisingType = AuditChecker.adOptionInfo?.advertiseType ?: run {
                // 如果默认值不存在，从Application配置中获取
                val flavor = try {
                    this.packageManager.getApplicationInfo(
                        this.packageName,
                        PackageManager.GET_META_DATA
                    ).metaData?.getString("AHZY_ADVERTISING_TYPE") ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }
                when (flavor) {
                    "Store" -> 0
                    else -> 1
                }
            }
            // The activation or ad-show report is sent only on this path, that is, only when the
            // advertising type was unset on entry.
            if (AuditChecker.isUserTrackIdUnset()) AuthHelper.uploadActiveEvent() else AuthHelper.reportAdShow(AuditChecker.getUserTrackIdOrNull())
        }
    }


    /**
     * 设备屏蔽处理
     */
    private suspend fun shieldDeviceCoroutine(): Result<Unit> =
        kotlin.runCatching {
            // 存在上次的屏蔽类型时重新屏蔽设备
            resolve(Application::class.java).getStringPrefOrDefault("lastDeviceShieldType")?.let {
                // Shields again with the last stored type when one exists; checkInitialState runs
                // either way, and both share one runCatching.
                AuthHelper.shieldDevice(it)
            }
            AuditChecker.checkInitialState()
        }.onFailure {
            Logger.logError("shieldDevice error: ${it.message}")
        }


    private suspend fun deviceNumLoginCoroutine(
        isSuccess: Boolean,
        user: User?,
        reason: String,
    ) {
        // Only a failed login is logged; a successful login is not handled further here.
        if (!isSuccess) {
            Logger.logError("deviceNumLogin fail: $reason")
        }
    }
}

/**
 * APP生命周期监听: 从后台回到前台时重新展示开屏页(热启动)，并维护 AutoSize 的适配
 */
class SplashLifecycleCallbacks(
    private val app: BaseApplication
) : ActivityVisibilityCallback() {

    /**
     * Exposes the application whose flags these callbacks read and write.
     */
    val owner: BaseApplication
        get() = app

    /**
     * Hot launch shows the splash only if the agreement is accepted, bg_splash_ad is enabled, and
     * more than its configured seconds have passed since backgroundTime. A missing value counts as
     * 0. The current activity must also not be the splash or a stub.
     */
    override fun onActivityReady(activity: Activity) {
        // Hot launch: show the splash again once the configured interval has passed
        if (app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
                .getBoolean("sp_is_agreement", false) &&
            AuditChecker.isOperationEnabled("bg_splash_ad") && app.bgSplashAdEnabled &&
            System.currentTimeMillis() - app.backgroundTime > (AuditChecker.getOperationNumValue("bg_splash_ad")
                ?: 0) * 1000 &&
            app.activityCallbacks.currentActivity?.javaClass?.name != app.splashActivity.name
            && activity.javaClass.name !in app.stubActivityNames
        ) {
            // The hot_launch argument lets the splash tell this restart apart from a cold start.
            // For example, with bg_splash_ad set to 30, the splash appears only if more than 30000
            // ms have passed since backgroundTime.
            FragmentLauncher(activity).apply {
                putArgs("hot_launch", true)
            }.startActivity(app.splashActivity, null)
            activity.overridePendingTransition(R.anim.scale_in, 0)
        }
        // Every refreshFlags entry is set to true on each ready event, whether or not the splash was
        // shown.
        app.refreshFlags.value.keys.forEach { key -> app.refreshFlags.value[key] = true }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Runs once per process. If the first resumed activity is the splash, error logs are not
        // uploaded here at all, because the flag is already set.
        if (!app.firstResumeHandled) {
            app.firstResumeHandled = true
            if (activity.javaClass != app.splashActivity) {
                app.launchInBackground {
                    StatisticsManager.uploadErrorLogs()
                }
            }
        }
        // Re-apply the AutoSize density once after an activity that cancels adaptation was stopped
        if (!AutoSizeConfig.getInstance().externalAdaptManager.isCancelAdapt(activity.javaClass)) {
            if (app.readaptPending) {
                app.readaptPending = false
                // Density source in order of priority: the activity's own CustomAdapt, then its
                // registered external adapt info, then the global settings.
                if (activity is CustomAdapt) {
                    AutoSize.autoConvertDensityOfCustomAdapt(activity, activity)
                } else {
                    val activityExternalAdaptInfo: ExternalAdaptInfo? =
                        AutoSizeConfig.getInstance().externalAdaptManager.getExternalAdaptInfoOfActivity(
                            activity.javaClass
                        )
                    if (activityExternalAdaptInfo != null) {
                        AutoSize.autoConvertDensityOfExternalAdaptInfo(
                            activity, activityExternalAdaptInfo
                        )
                    } else {
                        AutoSize.autoConvertDensityOfGlobal(activity)
                    }
                }
            }
        }
        // The flag is cleared only once the content frame has a child; if the frame cannot be
        // found, it stays true.
        if (app.interstitialShowing) {
            val isAdded =
                activity.findViewById<FrameLayout?>(android.R.id.content)?.let { BaseApplication.isAdded(it) } == true
            if (isAdded) {
                app.interstitialShowing = false
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Marks that the next resumed activity that does adapt must re-apply density, because the
        // cancelled activity may have left a different density in effect.
        if (AutoSizeConfig.getInstance().externalAdaptManager.isCancelAdapt(activity.javaClass)) {
            app.readaptPending = true
        }
    }
}

/**
 * Used as a function that configures a CommonBindDialog for one ResponseExceptionEvent.
 */
class ResponseExceptionDialogBinder(
    private val responseExceptionEvent: ResponseExceptionEvent
) : (CommonBindDialog<AhzyDialogResponseExceptionBinding>) -> Unit {
    /**
     * Sets the response-exception layout first, then passes the event on through
     * ResponseExceptionMessageBinder.
     */
    override fun invoke(dialog: CommonBindDialog<AhzyDialogResponseExceptionBinding>) {
        dialog.OooOoO = R.layout.ahzy_dialog_response_exception
        dialog.OooOOoo(ResponseExceptionMessageBinder(responseExceptionEvent))
    }
}
