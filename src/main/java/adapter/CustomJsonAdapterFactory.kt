package adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 让共用的 Moshi 能读写 Kotlin 类（接口的各个 bean）
 */
class CustomJsonAdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
