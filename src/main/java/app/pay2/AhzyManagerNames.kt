/*
 * These aliases give callers role-specific names while every call still reaches the single
 * AhzyManager.
 */
package app.pay2

// 其它调用处使用的名字，都指向 AhzyManager
typealias AuthHelper = AhzyManager
typealias CommonLib = AhzyManager
typealias AppManager = AhzyManager
typealias PayManager = AhzyManager
typealias UserInfoManager = AhzyManager
typealias VipManager = AhzyManager
typealias TrackReporter = AhzyManager
typealias ChannelManager = AhzyManager
