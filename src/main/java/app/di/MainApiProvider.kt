package app.di

import app.net.AhzyNetConfig
import com.welsalia.common.net.AhzyApi
import org.koin.core.definition.Definition

/**
 * 应用模块 - 主接口提供
 *
 * 提供主要业务API接口访问服务
 *
 */
val MainApiProvider: Definition<AhzyApi> = {
    AhzyNetConfig().mainApi
}
