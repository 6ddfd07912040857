package app.ui.listener

/**
 * 异步加载列表数据
 */
interface AsyncListSource<T> {
    suspend fun loadItems(): List<T>
}
