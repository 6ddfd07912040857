/*
 * Click callback that opens the music list from the home fragment, creating a fresh
 * FragmentLauncher every time it runs.
 */
package app.home.callbacks

import app.launcher.FragmentLauncher
import com.bririvik.touping.module.main.home.HomeFragment
import com.bririvik.touping.module.main.home.music.list.MusicListFragment

/**
 * 打开音乐列表
 */
class OpenMusicClick(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        FragmentLauncher(fragment).startFragment(MusicListFragment::class.java)
    }
}
