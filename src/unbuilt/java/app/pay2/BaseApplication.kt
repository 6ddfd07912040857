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
import log.Logger2
import prefs.getStringPrefOrDefault

open class BaseApplication : Application() {

    private suspend fun gravityEngineRegisterCoroutine(): Result<Unit> =
        kotlin.runCatching {
            AuthHelper
            Unit
        }.onFailure {
            Logger2.logError("gravityEngineUserRegister error: ${it.message}")
        }


    /**
     * 根据用户追踪ID上报激活事件或广告展示
     */
    private suspend fun deferredSyncCoroutine() {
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
        // Any failure in the request or in the overrides leaves adOptionInfo null, so the fallback
        // below reads the manifest instead.
        AuditChecker.adOptionInfo = kotlin.runCatching {
            val adOptionInfo = api.getAdOptionInfo(
                "YOUR_APP_KEY",
                (this as MyApplication).versionCode,
                umengChannel,
                encodeBase64(DeviceIdUtils.getDeviceId(this))
            )
            // 测试覆盖
            AuthHelper.config.stateOverride?.appState?.let {
                // "ADVERTISING" is not stored as a status: it becomes "ONLINE" and sets
                // mUserTrackId to 1.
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
            // This runs after the state override, so audit mode always wins over it.
            if (AuthHelper.config.auditMode) {
                // 过审开启
                adOptionInfo.appStatus = "AUDITING"
            }
            adOptionInfo
        }.onFailure {
            Logger2.logError("getAdOptionInfo error: ${it.message}")
        }.getOrNull()

        // 如果广告类型未设置，优先使用广告配置，否则从Application配置中获取
        if (AuditChecker.isAdvertisingTypeUnset()) {
            // This only runs when no type is set yet. A fetched advertiseType takes precedence
            // over the manifest's AHZY_ADVERTISING_TYPE meta-data.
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
                // Only "Store" maps to 0. A missing key, missing meta-data or failed lookup gives
                // "", which maps to 1.
                when (flavor) {
                    "Store" -> 0
                    else -> 1
                }
            }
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
                AuthHelper.shieldDevice(it)
            }
            // This runs even without a saved shield type. An exception from either call is logged
            // and returned as a failure, not thrown.
            AuditChecker.checkInitialState()
        }.onFailure {
            Logger2.logError("shieldDevice error: ${it.message}")
        }


    private suspend fun deviceNumLoginCoroutine(
        isSuccess: Boolean,
        user: User?,
        reason: String,
    ) {
        // user is never read; only a failed login is logged.
        if (!isSuccess) {
            Logger2.logError("deviceNumLogin fail: $reason")
        }
    }
}
