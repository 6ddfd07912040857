package com.bririvik.touping.module.main.home.music.preview

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseViewModel

class LanviBexViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * Null when the arguments carry no "media_resource", which makes every derived field below
     * null.
     */
    val mediaResource: MediaResourceEntity? = bundle.getParcelable("media_resource")

    val displayName = mediaResource?.displayName
    val path = mediaResource?.path
    val duration = mediaResource?.duration
    /**
     * Starts false; the preview fragment sets it to true once playback starts.
     */
    val isPlaying = MutableLiveData(false)
    val progress = MutableLiveData(0)
}
