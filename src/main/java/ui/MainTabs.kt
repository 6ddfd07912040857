/*
 * Defines the main screen's two tabs for TabController: HomeFragment and MineFragment. Each
 * fragment is matched by array position with an icon selector and a title string, and the tabs are
 * shown in the realtabcontent container.
 */
package ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.bririvik.touping.R
import com.bririvik.touping.module.main.home.HomeFragment
import com.bririvik.touping.module.mine.MineFragment
import tab.TabController

/**
 * The default initialTabIndex of 0 opens the HomeFragment tab.
 */
class MainTabs(
    tabHost: StableFragmentTabHost,
    fragmentManager: FragmentManager,
    context: Context,
    initialTabIndex: Int = 0
) : TabController(tabHost, fragmentManager, context, initialTabIndex) {

    override val tabContainerId = R.id.realtabcontent

    override val tabClasses: Array<Class<*>> =
        mutableListOf<Class<*>>(
            HomeFragment::class.java,
            MineFragment::class.java
        ).toTypedArray()

    override val tabIcons: Array<Int> = arrayOf(
        R.mipmap.home_tab_selector,
        R.mipmap.me_tab_selector
    )

    override val tabTitles: Array<Int> = arrayOf(
        R.string.Mp,
        R.string.Me
    )

    /**
     * The value is written as a negative Int because its opaque alpha byte sets the sign bit; it
     * equals 0xFF2A2A37.
     */
    override val tabTextColor = -0xd5d5c9
}
