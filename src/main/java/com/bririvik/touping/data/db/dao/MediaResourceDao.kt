/*
 * Room access to cast records: look one up by media id, insert or update it, and list every record
 * of one type, newest first.
 */
package com.bririvik.touping.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.bririvik.touping.data.db.entity.MediaResourceEntity

/**
 * 投屏记录
 */
@Dao
interface MediaResourceDao {

    /**
     * Returns null when no row matches. LIMIT 1 keeps a single row if several share the id.
     */
    @Query("SELECT * FROM MediaResourceEntity WHERE mediaId = :mediaId LIMIT 1")
    suspend fun getMediaResourceByMediaId(mediaId: Int): MediaResourceEntity?

    @Insert
    suspend fun insert(entity: MediaResourceEntity): Long

    /**
     * Room matches the row to update by the entity's primary key.
     */
    @Update
    suspend fun update(entity: MediaResourceEntity)

    /** 某类媒体的投屏记录，最近投屏的在前 */
    @Query("SELECT * FROM MediaResourceEntity WHERE type = :type ORDER BY updateTime DESC")
    suspend fun getMediaResourceList(type: Int): MutableList<MediaResourceEntity>
}
