/*
 * Reads the media item that the list passed under "media_resource", exposes its name and path to
 * the preview screen, and casts it when the cast button is clicked.
 */
package com.bririvik.touping.module.main.home.video.preview

import android.app.Application
import android.os.Bundle
import android.view.View
import app.screen.CastController
import app.video.preview.VideoProjectionCallback
import prefs.ToastUtils

import com.bririvik.touping.data.db.entity.MediaResourceEntity
import com.bririvik.touping.module.base.MYBaseViewModel

class VideoPreviewViewModel(app: Application, bundle: Bundle) : MYBaseViewModel(app) {

    /**
     * getParcelable gives null if the key is missing, so displayName and mPathOrUri are both
     * nullable.
     */
    val mediaResource = bundle.getParcelable<MediaResourceEntity>("media_resource")
    val displayName = mediaResource?.displayName
    val mPathOrUri = mediaResource?.path


    /**
     * 投屏当前媒体（未连接设备时提示先连接）
     */
    fun onClickCast(view: View) {
        // Unlike the list screen, no device search starts here: with no connected device the user
        // only gets a toast.
        if (CastController.deviceInfo.get() == null) {
            ToastUtils.show(context, "请先连接电视")
            return
        }
        showLoading("投屏中...")
        // A null path is sent as an empty string.
        CastController.castMedia(mPathOrUri ?: "", 2, VideoProjectionCallback(this))
    }
}
