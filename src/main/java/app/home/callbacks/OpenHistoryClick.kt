/*
 * Click callback that opens the history tab from the home fragment through FragmentLauncher,
 * building a new launcher on each click.
 */
package app.home.callbacks

import app.launcher.FragmentLauncher
import com.bririvik.touping.module.main.history.HistoryTabFragment
import com.bririvik.touping.module.main.home.HomeFragment

/**
 * 打开投屏记录
 */
class OpenHistoryClick(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        FragmentLauncher(fragment).startFragment(HistoryTabFragment::class.java)
    }
}
