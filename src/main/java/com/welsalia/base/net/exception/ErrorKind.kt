package com.welsalia.base.net.exception

/**
 * 请求失败的类别
 */
enum class ErrorKind {
    // 服务端返回的 code 不是 "200"
    SERVER,
    // 返回内容解析失败
    DATA_PARSE,
    // 其它运行时错误
    NETWORK
}
