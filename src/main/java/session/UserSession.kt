/*
 * Keeps the signed-in User in memory, in global live data and in a private preferences file named
 * after the package. User and AuthTokenInfo are stored as JSON using the Moshi from
 * ServiceLocator, so Moshi must be registered before saveLogin runs. The same file also holds a
 * one-time first-login flag and a running LTV total.
 */
package session

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.User
import com.squareup.moshi.Moshi

import di.ServiceLocator

/**
 * 用户会话管理器（单例模式）
 * 管理用户登录状态、本地持久化和全局用户信息访问
 */
object UserSession {

    /**
     * 当前登录用户信息
     * 作为应用级别的单例，在整个应用生命周期内共享用户状态
     */
    var currentUser: User? = null
    
    /**
     * 保存登录状态和用户信息
     * @param context 应用上下文，用于SharedPreferences访问
     * @param user 登录成功的用户信息对象
     * @param authToken 认证令牌，可为空
     * 
     */
    fun saveLogin(context: Context, user: User, authToken: AuthTokenInfo?) {
        // Observers are notified before anything is written to disk, so they see the new user even
        // if commit later returns false.
        AhzyGlobalLiveData.oAhzyUserLiveData.setUserInfo(user)
        // 更新内存中的当前用户
        currentUser = user
        
        val sp = getPrefs(context)
        val moshi = ServiceLocator.get<Moshi>(Moshi::class.java)
        sp.edit().apply {
            putString("sp_user", moshi.adapter(User::class.java).toJson(user))
            // A null token leaves any sp_auth_token_info already stored untouched; it is not
            // cleared.
            authToken?.let {
                putString("sp_auth_token_info", moshi.adapter(AuthTokenInfo::class.java).toJson(it))
            }
        }.commit() // 使用commit确保数据立即写入磁盘
    }


    /**
     * 获取SharedPreferences实例
     * 统一SP访问入口
     * @param context 当前上下文
     * @return 对应的SharedPreferences实例
     */
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
    
    /**
     * 检查是否为首次登录，首次检查后即标记为非首次
     * @param context 应用上下文
     * @return true-首次登录 false-否
     */
    fun isFirstLogin(context: Context): Boolean {
        val sp = getPrefs(context)
        val isFirst = sp.getBoolean("sp_is_first_login", true)
        if (isFirst) {
            // edit without arguments applies asynchronously, but the in-memory value changes at
            // once, so a second call returns false straight away.
            sp.edit { putBoolean("sp_is_first_login", false) }
        }
        return isFirst
    }

    fun addTotalLtv(context: Context, ltv:Float) {
        val sp = getPrefs(context)
        // Example: a stored 1.5 plus an ltv of 0.25 stores 1.75. A missing key starts from 0.
        var totalLtv = sp.getFloat("sp_total_ltv", 0.0f )
        totalLtv += ltv
        sp.edit().apply {
            putFloat("sp_total_ltv", totalLtv)
        }.commit() // 使用commit确保数据立即写入磁盘
    }
}
