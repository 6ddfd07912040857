/*
 * Supplies the items for PhotoListFragment: in history mode the stored records from the database
 * DAO, otherwise a MediaLoader query of the device, both called with the argument 1.
 */
package com.bririvik.touping.module.main.home.photo.list

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.data.db.ScreenCastingDataBase
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseListViewModel
import app.screen.MediaLoader

class PhotoListViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<MediaResourceEntity>(app) {
    /**
     * False when the bundle lacks the key.
     */
    val isHistory = bundle.getBoolean("is_history")
    suspend override fun loadItems(): List<MediaResourceEntity> {
        return when {
            isHistory -> {
                ScreenCastingDataBase.getDatabase().getMediaResourceDao().getMediaResourceList(1)
            }

            else -> MediaLoader.queryMedia(app, 1)
        }
    }
}
