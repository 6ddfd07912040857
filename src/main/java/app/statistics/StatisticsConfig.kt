/*
 * Groups the statistics settings as read-only values; every field except statisticsHelper has a
 * default, so callers must supply that field.
 */
package app.statistics

/**
 * The default gapMillSeconds works out to 1 * 60 * 1000 = 60000 milliseconds, which is one minute.
 */
data class StatisticsConfig(
    // 上传间隔(毫秒)
    val gapMillSeconds: Long = 1 * 60 * 1000,
    // 进行上传操作最大事件数量
    val maxCountOfUpload: Int = 100,
    // 最多持有事件条数
    val maxCountOfLive: Int = 1000,
    // 崩溃时是否结束当前 Activity
    val isNeedCloseActivityWhenCrash: Boolean = true,
    // 崩溃异常处理器
    val exceptionHandler: ((Thread, Throwable) -> Boolean)? = null,
    // 是否需要设备信息
    val isNeedDeviceInfo: Boolean = false,
    // 数据上传控制器
    val statisticsHelper: StatisticsProvider
)
