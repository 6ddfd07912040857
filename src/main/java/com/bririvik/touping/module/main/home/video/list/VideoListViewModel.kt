/*
 * Supplies the items for the video list: history rows from the local database when the
 * "is_history" flag is set, otherwise media queried from the device, with both calls given the
 * value 3.
 */
package com.bririvik.touping.module.main.home.video.list

import android.app.Application
import android.os.Bundle

import app.screen.MediaLoader

import com.bririvik.touping.data.db.ScreenCastingDataBase
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseListViewModel

class VideoListViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<MediaResourceEntity>(app) {

    /**
     * If the key is absent, getBoolean returns false, so the list shows device media.
     */
    val isHistory = bundle.getBoolean("is_history")

    override suspend fun loadItems(): List<MediaResourceEntity> {
        return if (isHistory) {
            ScreenCastingDataBase.getDatabase().getMediaResourceDao().getMediaResourceList(3)
        } else
            MediaLoader.queryMedia(app, 3)
    }
}
