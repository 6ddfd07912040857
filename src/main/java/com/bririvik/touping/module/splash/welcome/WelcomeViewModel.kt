/*
 * Holds the guide's feature titles and descriptions as parallel arrays and exposes the first pair
 * as LiveData for the layout.
 */
package com.bririvik.touping.module.splash.welcome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bririvik.touping.module.base.MYBaseViewModel

class WelcomeViewModel(app: Application) : MYBaseViewModel(app) {

    /**
     * Entry i of this array goes with entry i of featureDescriptions.
     */
    val featureTitles = arrayOf(
        "手机投屏电视",
        "多媒体投屏神器",
        "高效传输投屏"
    )

    val featureDescriptions = arrayOf(
        "畅享手机投屏大屏体验",
        "图片视频文件等无限投屏",
        "传输稳定高效不断连"
    )

    val titleLiveData = MutableLiveData(featureTitles[0])
    val descriptionLiveData = MutableLiveData(featureDescriptions[0])
}
