package com.bririvik.touping.module.main.home.video.preview

import android.app.Application
import android.os.Bundle

import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseViewModel

class VideoPreviewViewModel(app: Application, bundle: Bundle) : MYBaseViewModel(app) {

    /**
     * Null when the "media_resource" argument is absent, and then name and path are null too.
     */
    val mediaResource = bundle.getParcelable<MediaResourceEntity>("media_resource")
    val displayName = mediaResource?.displayName
    val mPathOrUri = mediaResource?.path

}
