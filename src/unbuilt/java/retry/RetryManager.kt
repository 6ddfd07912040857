/*
 * Stores retry payloads as database rows through mRetryDao and keeps each tag's action in memory.
 * addRetryData registers the action and inserts the row in the background. processRetryQueue drops
 * expired rows, then runs each row's action: it deletes the row on success or once attempts run
 * out, and otherwise bumps its count. mRetryDao must be set before either is called.
 */
package retry

import com.welsalia.retry.db.entity.RetryEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger
import org.json.JSONException
import app.retry.RetryDao

//集中管理逻辑
object RetryManager {

    /**
     * These actions are held only in memory, so a stored row whose tag has no action registered in
     * this process fails every attempt through the !! below.
     */
    private val actionsByTag = mutableMapOf<String,RetryAction>()

    lateinit var mRetryDao: RetryDao

    /**
     * 遍历数据库中需要重试的数据 ,retryAction中执行试 :true重试成功 :false 重试失败
     */
    suspend fun processRetryQueue() {
        mRetryDao.deleteExpired(System.currentTimeMillis())
        for (retryEntity in mRetryDao.getAll()) {
            val result = runCatching { actionsByTag[retryEntity.tag]!!.runRetry(retryEntity.data) }.getOrElse { false }
            if (result) {
                mRetryDao.delete(retryEntity.id!!)
            } else {
                // With retryMaxCount 3, failures at counts 0 and 1 bump the count, and the third
                // failure, at count 2, deletes the row.
                if (retryEntity.retryCount < retryEntity.retryMaxCount - 1) {
                    retryEntity.retryCount++
                    mRetryDao.update(retryEntity)
                } else {
                    mRetryDao.delete(retryEntity.id!!)
                }
            }
        }
    }

    /**
     * @param data 需要重试的数据
     * @param retryMaxCount 最多重试的次数
     * @param retryAction 重试执行的动作
     */
    fun addRetryData(data: String, tag: String, retryMaxCount: Int = Int.MAX_VALUE, liveTime: Long = Long.MAX_VALUE, retryAction: RetryAction) {
        actionsByTag[tag] = retryAction
        GlobalScope.launch {
            runCatching {
                val currTime = System.currentTimeMillis()
                // A liveTime of Long.MAX_VALUE means the row never expires; it is kept as is
                // because adding it to currTime would overflow.
                mRetryDao.insert(
                    RetryEntity(
                        null,
                        data,
                        tag,
                        0,
                        retryMaxCount,
                        currTime,
                        if (liveTime == Long.MAX_VALUE) Long.MAX_VALUE else currTime + liveTime
                    )
                )
            }.onSuccess {
                Logger.log("addRetryData success")
            }.onFailure {
                Logger.log("addRetryData fail: " + it.message)
            }
        }
    }

    interface RetryAction {
        @Throws(JSONException::class)
        suspend fun runRetry(data: String?): Boolean
    }
}
