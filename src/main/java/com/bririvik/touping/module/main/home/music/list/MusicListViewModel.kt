/*
 * Supplies music list items from one of two sources, chosen by the "is_history" flag in the bundle
 * passed at construction.
 */
package com.bririvik.touping.module.main.home.music.list

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.data.db.ScreenCastingDataBase
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseListViewModel
import app.screen.MediaLoader

class MusicListViewModel(app: Application, bundle: Bundle) :
    MYBaseListViewModel<MediaResourceEntity>(app) {

    /**
     * This is read once at construction; a missing key gives false, so MediaLoader is used.
     */
    val isHistory: Boolean = bundle.getBoolean("is_history")

    override suspend fun loadItems(): List<MediaResourceEntity> {
        if (isHistory) {
            // History mode reads stored entities from the database instead of querying the
            // device's media.
            return ScreenCastingDataBase.getDatabase().getMediaResourceDao()
                .getMediaResourceList(2)
        }
        return MediaLoader.queryMedia(app, 2)
    }
}
