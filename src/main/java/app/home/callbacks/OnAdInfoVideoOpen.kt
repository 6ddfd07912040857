/*
 * Ad-finished callback for the home screen that ignores the ad info, which may be null, and always
 * opens the video list fragment.
 */
package app.home.callbacks

import app.launcher.FragmentLauncher
import com.anythink.core.api.ATAdInfo
import com.bririvik.touping.module.main.home.HomeFragment
import com.bririvik.touping.module.main.home.video.list.VideoListFragment

/**
 * 广告结束（或无广告）后打开视频列表
 */
class OnAdInfoVideoOpen(private val fragment: HomeFragment) : (ATAdInfo?) -> Unit {
    override fun invoke(adInfo: ATAdInfo?) {
        FragmentLauncher(fragment).startFragment(VideoListFragment::class.java)
    }
}
