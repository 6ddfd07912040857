/*
 * JvmField turns this into a static field that Java code reads and writes directly.
 */
package app.global

import com.welsalia.topon.TopOnGlobalCallBack

/**
 * 全局广告事件的接收者（未设置时不通知）
 */
object GlobalCallBackHolder {
    @JvmField
    var globalCallBack: TopOnGlobalCallBack? = null
}
