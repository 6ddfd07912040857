/*
 * Treats any click on its view as a back press on the music list fragment.
 */
package musiclist.handlers

import android.view.View
import com.bririvik.touping.module.main.home.music.list.MusicListFragment

/**
 * MusicListClickListener - 音乐列表点击事件
 */
class MusicListClickListener(private val fragment: MusicListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            onBackPressed()
        }
    }

}
