/*
 * Contract for an Alipay payment call, suspended until the result is known.
 */
package payment

import android.app.Activity

/**
 * 支付宝支付插件：成功返回 true；失败返回 false 和（错误码, 说明）
 */
interface AlipaySdk {
    suspend fun pay(activity: Activity, orderInfo: String): Pair<Boolean, Pair<Int, String?>?>
}
