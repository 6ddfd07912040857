/*
 * Thin wrappers over the global Koin container. Every get-style call, including the top-level
 * resolve, get and instance, ends in KoinJavaComponent.get, while inject returns a Lazy that
 * resolves on first access. KoinHolder reads the same container and returns null instead of
 * throwing when Koin has not started.
 */
package di

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * 从全局 Koin 容器中获取依赖
 */
object ServiceLocator {

    @JvmStatic
    fun <T> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)

    @JvmStatic
    fun <T> resolve(clazz: Class<T>): T = get(clazz)

    @JvmStatic
    fun <T> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

fun <T> resolve(clazz: Class<T>): T = ServiceLocator.get(clazz)

fun <T> get(clazz: Class<T>): T = ServiceLocator.get(clazz)

fun <T> instance(clazz: Class<T>): T = ServiceLocator.get(clazz)

/**
 * 全局 Koin 容器，未启动时为 null
 */
object KoinHolder {
    val koinApplication: KoinApplication?
        get() = GlobalContext.getKoinApplicationOrNull()

    val application: KoinApplication?
        get() = koinApplication

    val koin: Koin?
        get() = GlobalContext.getOrNull()
}
