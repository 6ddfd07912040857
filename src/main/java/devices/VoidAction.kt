package devices

/** 无操作的 Unit 回调 */
internal val VoidAction: () -> Unit = {}
