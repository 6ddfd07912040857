package com.bririvik.touping.data.db.entity

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bririvik.touping.data.db.ScreenCastingDataBase

import kotlinx.parcelize.Parcelize

@Parcelize
@Entity
data class MediaResourceEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var type: Int,
    var mediaId: Int,
    var title: String,
    var displayName: String,
    var path: String,
    var size: Long,
    var duration: Long,
    var modifyTime: Long,
    var updateTime: Long = System.currentTimeMillis()
) : Parcelable {
    companion object {
        /**
         * Type of image
         */
        const val TYPE_IMAGE = 1

        /**
         * Type of audio
         */
        const val TYPE_AUDIO = 2

        /**
         * Type of video
         */
        const val TYPE_VIDEO = 3
    }

    /**
     * 异步插入或更新数据
     */
    suspend fun insertOrUpdate() {
        val database = ScreenCastingDataBase.getDatabase()
        val dao = database.getMediaResourceDao()
        // The lookup goes by mediaId, not by the primary key.
        val entity = dao.getMediaResourceByMediaId(this@MediaResourceEntity.mediaId)
        // A row is inserted only when this object has no id and no stored row shares its mediaId.
        if (this@MediaResourceEntity.id == null && entity == null) {
            dao.insert(this@MediaResourceEntity.refreshUpdateTime())
        } else {
            // Otherwise only the stored row's time is refreshed and saved, and this object's other
            // fields are not written. If id is set but no row matches, nothing happens.
            entity?.let {
                it.refreshUpdateTime()
                dao.update(it)
            }
        }
    }

    /**
     * 更新时间
     */
    fun refreshUpdateTime(): MediaResourceEntity {
        // Returns this, so the call can feed straight into insert.
        this.updateTime = System.currentTimeMillis()
        return this
    }
}
