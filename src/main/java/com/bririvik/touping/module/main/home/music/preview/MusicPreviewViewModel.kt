/*
 * Holds the media item from the arguments, plus the preview's play state and progress, and casts
 * the item to the connected device. onClickCast stops with a toast when no device is connected.
 * Otherwise it shows loading and passes the path to CastController.castMedia, with a
 * CastResultLambda on this view model.
 */
package com.bririvik.touping.module.main.home.music.preview

import android.app.Application
import android.os.Bundle
import android.view.View
import app.screen.CastController
import musicpreview.callbacks.CastResultLambda
import prefs.ToastUtils
import androidx.lifecycle.MutableLiveData
import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseViewModel

class MusicPreviewViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * Null when the arguments carry no "media_resource", which makes every derived field below
     * null.
     */
    val mediaResource: MediaResourceEntity? = bundle.getParcelable("media_resource")

    /**
     * These values are copied once, when the view model is built from mediaResource.
     */
    val displayName = mediaResource?.displayName
    val path = mediaResource?.path
    val duration = mediaResource?.duration
    /**
     * Starts false; the preview fragment sets it to true once playback starts.
     */
    val isPlaying = MutableLiveData(false)
    val progress = MutableLiveData(0)

    /**
     * 投屏当前媒体（未连接设备时提示先连接）
     */
    fun onClickCast(view: View) {
        if (CastController.deviceInfo.get() == null) {
            ToastUtils.show(context, "请先连接电视")
            return
        }
        showLoading("投屏中...")
        // A null path is sent as an empty string.
        CastController.castMedia(path ?: "", 3, CastResultLambda(this))
    }
}
