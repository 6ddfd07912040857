/*
 * An exception carrying an error kind. Its message is the server response's msg, or the cause's
 * message when there is no msg.
 */
package com.welsalia.base.net.exception

import com.welsalia.base.net.CommonResponse

/**
 * 接口异常，SERVER 类错误带有服务端的返回体（msg 用于提示）
 */
class RetrofitException(
    val kind: ErrorKind,
    response: CommonResponse? = null,
    cause: Throwable? = null
) : RuntimeException(response?.msg ?: cause?.message, cause) {

    val commonResponse: CommonResponse? = response
}
