/*
 * Request bodies for event and device reports, plus a shared slot for the current ad placement
 * tag.
 */
package com.welsalia.common.data.bean

/**
 * 事件上报（激活、注册、支付、广告展示……）
 */
class TrackEventReq(
    val channelCode: String,
    val deviceId: String,
    val userTrackId: Long? = null,
    val type: String? = null,
    val amount: Int? = null,
    val outTradeNo: String? = null,
    val productId: String? = null,
    val payMethod: String? = null
)

class AppPraiseDeviceRecordReq(val type: String)

/**
 * 广告事件
 */
class StoreAdvertisingEventOp(
    val type: String,
    val placementId: String? = null,
    val ecpm: Float? = null,
    val count: Int? = null
)

/**
 * 广告收益：当前广告位标记
 */
object StoreAdvertisingAdIncome {
    @JvmStatic
    var currentTag: String? = null

    @JvmStatic
    fun clearCurrentTag() {
        currentTag = null
    }
}

class ShieldDeviceReq(val deviceId: String, val type: String)
