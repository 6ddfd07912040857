package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/**
 * 登录用户，mStatus 为服务端给出的会员状态
 */
class User(
    var id: Long? = null,
    var packetId: Long? = null,
    var nickName: String? = null,
    var username: String? = null,
    var avatarUrl: String? = null,
    var mStatus: Boolean = false,
    var expireTime: String? = null
) {
    /** 登录方式（WECHAT、QQ、DEVICE_NUM...），不保存 */
    @Transient
    val loginType: MutableLiveData<String> = MutableLiveData()
}
