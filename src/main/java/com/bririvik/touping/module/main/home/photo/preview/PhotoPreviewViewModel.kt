package com.bririvik.touping.module.main.home.photo.preview

import android.app.Application
import android.os.Bundle
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseViewModel

class PhotoPreviewViewModel(app: Application, bundle: Bundle) : MYBaseViewModel(app) {
    /**
     * Null when the bundle lacks "media_resource"; displayName and path are then null too.
     */
    val mediaResource = bundle.getParcelable<MediaResourceEntity>("media_resource")
    val displayName = mediaResource?.displayName
    val path = mediaResource?.path

}
