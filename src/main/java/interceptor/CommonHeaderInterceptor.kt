package interceptor

/** 默认网络配置的公共请求头，与 [interceptors.CommonInterceptor] 相同 */
typealias CommonHeaderInterceptor = interceptors.CommonInterceptor
