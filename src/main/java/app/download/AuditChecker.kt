/*
 * Answers switch and audit-state questions from the server config in adOptionInfo, plus a local
 * flag that checkInitialState reads. While that flag is true the app counts as auditing and never
 * as online, whatever the server says. Before adOptionInfo is set, every switch is off and
 * isOnline is false, and isAuditing then depends only on the flag. With any server status other
 * than ONLINE or AUDITING, isOnline and isAuditing are both false. The track id and advertising
 * type are plain holders that other code sets.
 */
package app.download

import android.app.Application
import android.content.Context
import app.pay2.AhzyManager
import com.welsalia.common.data.bean.AdOptionInfo
import di.ServiceLocator
import prefs.getBooleanPrefOrDefault

/**
 * 运营开关与审核状态，数据来自服务端的广告配置
 */
object AuditChecker {

    /** 服务端的广告配置，启动时读取 */
    var adOptionInfo: AdOptionInfo? = null

    /** 广告归因的用户追踪 id */
    var mUserTrackId: Long? = null

    /** 广告类型：0 为 Store，1 为其它 */
    var mAdvertisingType: Int? = null

    /** 好评后按审核用户处理 */
    private var auditorAfterGoodComment = false

    /** Java 风格的 INSTANCE */
    val INSTANCE: AuditChecker
        @JvmName("getSelf") get() = this

    @JvmName("updateUserTrackId")
    fun setMUserTrackId(trackId: Long?) {
        mUserTrackId = trackId
    }

    fun isUserTrackIdUnset(): Boolean = mUserTrackId == null

    fun getUserTrackIdOrNull(): Long? = mUserTrackId

    fun isAdvertisingTypeUnset(): Boolean = mAdvertisingType == null

    /** 运营开关，没有配置时为关 */
    fun isOperationEnabled(key: String): Boolean =
        adOptionInfo?.operationList?.firstOrNull { it.key == key }?.status == true

    /**
     * Returns null when the config, its list or the key is missing. When a key appears more than
     * once, the first matching entry wins.
     */
    fun getOperationNumValue(key: String): Int? =
        adOptionInfo?.operationList?.firstOrNull { it.key == key }?.numValue

    /** 只有服务端返回 ONLINE 时才是上线状态 */
    fun isOnline(): Boolean = !auditorAfterGoodComment && adOptionInfo?.appStatus == "ONLINE"

    val isOnline: Boolean
        @JvmName("isOnlineValue") get() = isOnline()

    fun isAuditing(): Boolean = auditorAfterGoodComment || adOptionInfo?.appStatus == "AUDITING"

    /**
     * The context is ignored, so the answer always equals the no-argument form.
     */
    fun isAuditing(context: Context): Boolean = isAuditing()

    /** 启动时读取本地的审核用户标记 */
    fun checkInitialState() {
        // Run this before relying on isOnline or isAuditing; until then the flag stays false.
        auditorAfterGoodComment = ServiceLocator.get(Application::class.java)
            .getBooleanPrefOrDefault("sp_user_is_auditor_after_good_comment")
    }

    /** 记录设备屏蔽（之后服务端按审核设备返回配置） */
    suspend fun recordDeviceShield(type: String) {
        AhzyManager.shieldDevice(type)
    }
}

typealias AdSwitchConfig = AuditChecker
