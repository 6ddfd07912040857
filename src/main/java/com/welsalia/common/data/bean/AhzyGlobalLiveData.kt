/*
 * Holds a User in one app-wide LiveData that all observers share.
 */
package com.welsalia.common.data.bean

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * 全局的用户数据
 */
object AhzyGlobalLiveData {

    val oAhzyUserLiveData = UserLiveData()

    class UserLiveData : MutableLiveData<User?>() {
        fun setUserInfo(user: User?) {
            // On the main thread the value is set at once. Other threads post it, and repeated
            // posts before delivery keep only the last value.
            if (Looper.myLooper() == Looper.getMainLooper()) value = user else postValue(user)
        }
    }
}
