/*
 * Room row for one statistics event in t_statistics; id stays null until insert, when Room
 * generates it because of autoGenerate.
 */
package com.welsalia.statistics.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 一条统计事件，status 为 1 时等待上传
 */
@Entity(tableName = "t_statistics")
class StatisticsEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    var name: String? = null
    var user: String? = null
    var action: String? = null
    var obj: String? = null
    /**
     * An event built without time or versionCode is stored with 0 for each.
     */
    var time: Long = 0
    var versionCode: Int = 0
    var extra: String? = null
    var status: Int = 1
}
