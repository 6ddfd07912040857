/*
 * Payment payloads: order requests, per-channel order replies, product info and result wrappers.
 * GoodInfoWrap adds a selection flag for data binding.
 */
package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

enum class PayChannel { ALIPAY, WEPAY, FUIOU_ALIPAY, FUIOU_WEPAY, HUIFU_ALIPAY, HUIFU_WEPAY }

/**
 * 下单请求，payType 为空时按接口的渠道下单
 */
class PayOrderReq(
    val channelCode: String,
    val packageName: String? = null,
    val goodsId: Long,
    val packetId: Long? = null,
    val realPayPrice: Double,
    val costId: String? = null,
    val platformChannel: String? = null,
    val cutPrice: Double? = null,
    val reducedSwitch: Boolean? = null,
    val payType: String? = null,
    val extraInfo: Map<String, Any?>? = null,
    val activityChannelCode: String? = null
)

class AlipayOrderResp(val body: String)

class HuifuPayOrderResp(val outTradeNo: String?, val transAmt: String?)

class FuiouPayOrderResp(val outTradeNo: String?, val orderAmt: String?)

/**
 * The field is written `package` in backticks because package is a Kotlin keyword. WxPayBean names
 * its field packageValue instead.
 */
class SignMap(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val nonceStr: String,
    val timeStamp: String,
    val `package`: String,
    val sign: String
)

class WePayOrderResp(val signMap: SignMap, val outTradeNo: String)

class WxPayBean(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String
)

/**
 * 带结果码的返回（code 为 0 时成功）
 */
class ResultResp<T>(
    val isSuccess: Boolean,
    val code: Int,
    val msg: String?,
    val data: T?
)

/**
 * paid is non-null, so every order states whether it was paid. The other fields besides outTradeNo
 * may be missing.
 */
class OrderInfo(
    val outTradeNo: String,
    val goodsId: Long?,
    val payType: String?,
    val price: Double?,
    val paid: Boolean
)

class MemberData(
    val mStatus: Boolean,
    val expireTime: String?
)

/**
 * Only id and realPrice are required. The rest default to null, and isAlipayRenewal defaults to
 * false.
 */
class GoodInfo(
    val id: Long,
    val name: String? = null,
    val realPrice: Double,
    val originalPrice: Double? = null,
    val discountPrice: Double? = null,
    val reducedPrice: Double? = null,
    val reducedSwitch: Boolean? = null,
    val isAlipayRenewal: Boolean = false,
    val sort: Int? = null,
    val selectedSwitch: Boolean? = null,
    val bottomCopy: String? = null
)

class GoodInfoWrap(val goodInfo: GoodInfo) {
    // Starts false and belongs to this wrapper, so bindings can observe a selection without
    // GoodInfo changing.
    val select = ObservableBoolean(false)
}
