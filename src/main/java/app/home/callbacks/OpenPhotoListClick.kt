/*
 * Click callback that opens the photo list from the home fragment, creating a fresh
 * FragmentLauncher every time it runs.
 */
package app.home.callbacks

import app.launcher.FragmentLauncher
import com.bririvik.touping.module.main.home.HomeFragment
import com.bririvik.touping.module.main.home.photo.list.PhotoListFragment

/**
 * 打开图片列表
 */
class OpenPhotoListClick(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        FragmentLauncher(fragment).startFragment(PhotoListFragment::class.java)
    }
}
