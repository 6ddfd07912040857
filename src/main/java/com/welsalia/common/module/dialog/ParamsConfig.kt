package com.welsalia.common.module.dialog

/**
 * 通用确认框的内容与按钮动作：reset 为确认，clear 为取消
 */
open class ParamsConfig(
    val title: String?,
    val message: String?,
    val cancer: String?,
    val confirm: String?
) {
    /** 确认 */
    open fun reset() {
    }

    /** 取消 */
    open fun clear() {
    }
}
