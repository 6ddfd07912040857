/*
 * Keeps statistics events in a Room table and sends them in batches through the configured helper.
 * saveEntity checks the row count before each insert and either uploads a batch or drops the
 * earliest row, then stamps the common fields and inserts the event; if saving fails, it stores an
 * "exception" record instead. uploadEntities sends a batch, adding device info if configured, and
 * deletes the sent rows when the upload succeeds or when forced. mContext and mStatisticsConfig
 * must be assigned before any call, and every method lazily shares one database instance named
 * "db_statistics".
 */
package app.statistics

import android.app.Application
import android.os.Build
import androidx.room.Room
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

object StatisticsManager {

    /**
     * Returns the object itself, so Java callers can write StatisticsManager.getInstance().
     */
    val instance: StatisticsManager get() = this

    /**
     * Must be assigned before the first save or upload, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Application

    lateinit var mStatisticsConfig: StatisticsConfig

    //====================================================================================
    // 保存一条数据
    // 1、先判断 存储的数量，决定要不要上传
    //     1.1 isNeedUpload 为 false 时，存储的数量到达了上传阈值，那么就要上传了
    //     1.2 isNeedUpload 为 true 时，保存的数量到达了阈值，就要删除，擦除最早保存的数据
    // 2、补充公共字段
    // 3、保存数据
    //====================================================================================
    suspend fun saveEntity(
        entity: StatisticsEntity,
        isNeedUpload: Boolean
    ) {
        try {
            // 获取数据库单例
            if (StatisticsDatabase.instance == null) {
                // The second null check inside the lock means only one thread builds the database,
                // even if several pass the outer check at the same time.
                synchronized(StatisticsDatabase::class.java) {
                    if (StatisticsDatabase.instance == null) {
                        // allowMainThreadQueries lets the DAO calls below run even when the
                        // coroutine is on the main thread.
                        StatisticsDatabase.instance = Room.databaseBuilder(
                            mContext, StatisticsDatabase::class.java, "db_statistics"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            val database = StatisticsDatabase.instance!!
            // 1、先判断 存储的数量，决定要不要上传
            val count = database.statisticsDao().statisticsCount()
            // Example: with maxCountOfUpload 50 and 50 stored rows, up to 50 rows are uploaded
            // first, and the new row is inserted whether or not that upload succeeded. With
            // isNeedUpload true and maxCountOfLive 100, one row is deleted and one inserted, so
            // the table stays at 100.
            if (!isNeedUpload) {
                // 1.1 存储的数量到达了上传阈值，那么就要上传了
                if (count >= mStatisticsConfig.maxCountOfUpload) {
                    // 直接上传，数量由 maxCountOfUpload:Int 决定
                    uploadEntities()
                }
            } else {
                // 1.2 保存的数量到达了阈值，就要删除，擦除最早保存的数据
                if (count >= mStatisticsConfig.maxCountOfLive) {
                    // 删除最早存储的那条数据
                    database.statisticsDao().deleteEarliest()
                }
            }

            // 2、补充公共字段
            entity.fillCommonFields()
            // 3、保存数据
            database.statisticsDao().insert(entity)
        } catch (ex: Exception) {
            ex.message
            // 如果保存数据的代码报错了，那就把这个错误保存下来
            if (entity.name != "exception") saveEntity(StatisticsEntity().apply {
                name = "exception"
                extra = JSONObject().put("stackTrace", ex.stackTraceToString()).toString()
            }, true)
        }
    }

    //====================================================================================
    // 上传数据
    // 1、从数据库查询出一批需要上传的数据
    // 2、调用上传接口
    // 3、上传成功（或 isInfluenceUploadFlow 为 true）之后，从 数据库的表里 移除数据
    //====================================================================================
    suspend fun uploadEntities(list: List<StatisticsEntity>? = null,
                                       isInfluenceUploadFlow: Boolean = false /* 是否影响上传流程，默认 : 不影响 */) {
        // 获取数据库单例
        if (StatisticsDatabase.instance == null) {
            synchronized(StatisticsDatabase::class.java) {
                if (StatisticsDatabase.instance == null) {
                    StatisticsDatabase.instance = Room.databaseBuilder(
                        mContext, StatisticsDatabase::class.java, "db_statistics"
                    ).allowMainThreadQueries().build()
                }
            }
        }
        val database = StatisticsDatabase.instance!!
        // 1、从数据库查询出一批需要上传的数据
        val uploadList = list ?: database.statisticsDao().getByStatusLimit(mStatisticsConfig.maxCountOfUpload)
        // An empty batch returns before the helper is called, so nothing is sent or deleted.
        if (uploadList.isEmpty()) {
            return
        }
        // 2、调用上传接口
        val uploadHelper = mStatisticsConfig.statisticsHelper
        // 补充设备信息
        if (mStatisticsConfig.isNeedDeviceInfo) {
            // Device info changes only the in-memory entities being sent, because the stored rows
            // are never updated with it.
            uploadList.addDeviceInfoAll()
        }
        val isUploadSuccess = uploadHelper.uploadStatistics(uploadList)
        // 3、上传成功（或 isInfluenceUploadFlow 为 true）之后，从 数据库的表里 移除数据
        if (!isInfluenceUploadFlow && !isUploadSuccess) {
            return
        }
        uploadList.forEach {
            // Deletion is by id, so every entity passed in through list must already have a
            // database id.
            database.statisticsDao().delete(it.id!!)
        }
    }

    /**
     * 上传剩余数据
     */
    suspend fun uploadPendingBatches() {
        // 获取数据库单例
        if (StatisticsDatabase.instance == null) {
            synchronized(StatisticsDatabase::class.java) {
                if (StatisticsDatabase.instance == null) {
                    StatisticsDatabase.instance = Room.databaseBuilder(
                        mContext, StatisticsDatabase::class.java, "db_statistics"
                    ).allowMainThreadQueries().build()
                }
            }
        }
        val database = StatisticsDatabase.instance!!
        try {
            // 数据库里还有数据，就继续一批一批地上传
            while (database.statisticsDao().statisticsCount() > 0) {
                // Forcing deletion means each pass removes its batch even if the upload fails,
                // which lets the count fall and the loop end.
                uploadEntities(null, isInfluenceUploadFlow = true /* 影响上传流程 */)
            }
        } catch (ex: Exception) {
            ex.stackTraceToString()
        }
    }

    /**
     * 上传错误日志
     */
    suspend fun uploadErrorLogs() {
        // 获取数据库单例
        if (StatisticsDatabase.instance == null) {
            synchronized(StatisticsDatabase::class.java) {
                if (StatisticsDatabase.instance == null) {
                    StatisticsDatabase.instance = Room.databaseBuilder(
                        mContext, StatisticsDatabase::class.java, "db_statistics"
                    ).allowMainThreadQueries().build()
                }
            }
        }
        val database = StatisticsDatabase.instance!!
        try {
            val errorLogs = database.statisticsDao().getByName("error")
            if (errorLogs.isNotEmpty()) {
                uploadEntities(errorLogs)
            }
        } catch (ex: Exception) {
            ex.stackTraceToString()
        }
    }

    /**
     * 补充公共字段
     */
    fun StatisticsEntity.fillCommonFields() {
        this.apply {
            user = mStatisticsConfig.statisticsHelper.channel
            // 事件发生时间
            time = Calendar.getInstance(Locale.CHINA).timeInMillis
            versionCode = mStatisticsConfig.statisticsHelper.versionCode
        }
    }

    /**
     * 补充 设备信息 到 单个实体类里
     */
    fun StatisticsEntity.addDeviceInfo() {
        // Existing extra text is parsed as a JSON object and the device keys are added to it,
        // replacing any keys with the same names; extra that is not a JSON object makes the
        // constructor throw JSONException.
        val json = if (extra != null) JSONObject(extra!!) else JSONObject()
        extra = json.apply {
            put("model", Build.MODEL) // 手机的型号
            put("board", Build.BOARD) // 主板
            put("brand", Build.BRAND) // Android系统定制商
            put("systemVersion", Build.VERSION.RELEASE) // 系统版本
            put("androidVersion", Build.VERSION.SDK_INT) // 系统版本号
        }.toString()
    }

    /**
     * On the JVM, this function and the extension above both take one StatisticsEntity, so this
     * one needs a different JVM name.
     */
    @JvmName("addDeviceInfoOf")
    fun addDeviceInfo(entity: StatisticsEntity) = entity.addDeviceInfo()

    /**
     * 补充 设备信息 到 集合里，全部都需要加
     */
    fun List<StatisticsEntity>.addDeviceInfoAll() {
        // Each entity's extra is changed in place, and the list returned by map is not used.
        this.map {
            it.addDeviceInfo()
        }
    }
}
