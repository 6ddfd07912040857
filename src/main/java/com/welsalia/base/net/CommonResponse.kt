package com.welsalia.base.net

/**
 * 接口统一返回体：{"code":"200","msg":..,"result":..}
 */
class CommonResponse(
    val code: String?,
    val msg: String?,
    val result: Any?
)
