/*
 * Room database with a single table of statistics entities, reached through statisticsDao; the
 * companion holds one shared instance that callers assign.
 */
package com.welsalia.statistics.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import statistics.dao.StatisticsDao

/**
 * 统计数据库 db_statistics
 */
@Database(entities = [StatisticsEntity::class], version = 1, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {

    abstract fun statisticsDao(): StatisticsDao

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        @JvmStatic
        var instance: StatisticsDatabase? = null
    }
}
