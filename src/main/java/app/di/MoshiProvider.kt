package app.di

import app.common.RetrofitClientFactory
import com.squareup.moshi.Moshi
import org.koin.core.definition.Definition

/**
 * JSON解析器Moshi Provider
 *
 * 提供RetrofitClientFactory中共享的Moshi实例，用于JSON解析。
 *
 */
val MoshiProvider: Definition<Moshi> = {
    RetrofitClientFactory.moshi
}
