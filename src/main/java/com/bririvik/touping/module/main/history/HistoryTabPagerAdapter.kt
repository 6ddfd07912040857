/*
 * Builds one page per entry of the host's tabTitles and uses the same list for page titles. Video
 * and audio pages come from the child manager's FragmentFactory with an "is_history" argument set
 * to true. The photo page comes from PhotoListFragment.newInstance, and any other position also
 * falls back to that page.
 */
package com.bririvik.touping.module.main.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bririvik.touping.module.main.home.music.list.MusicListFragment
import com.bririvik.touping.module.main.home.photo.list.PhotoListFragment
import com.bririvik.touping.module.main.home.video.list.VideoListFragment

class HistoryTabPagerAdapter(
    private val tabFragment: HistoryTabFragment,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return tabFragment.tabTitles.size
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragmentManager = tabFragment.childFragmentManager
                // The factory instantiates the class by name, and the arguments Bundle is attached
                // before the adapter receives the fragment.
                return fragmentManager.fragmentFactory.instantiate(
                    tabFragment.requireContext().classLoader,
                    VideoListFragment::class.java.name
                ).also {
                    it.arguments = Bundle().also {
                        it.putBoolean("is_history", true)
                    }
                }
            }
            1 -> {
                val fragmentManager = tabFragment.childFragmentManager
                return PhotoListFragment.newInstance(fragmentManager)
            }
            2 -> {
                val fragmentManager = tabFragment.childFragmentManager
                return fragmentManager.fragmentFactory.instantiate(
                    tabFragment.requireContext().classLoader,
                    MusicListFragment::class.java.name
                ).also {
                    it.arguments = Bundle().also {
                        it.putBoolean("is_history", true)
                    }
                }
            }
            else -> {
                val fragmentManager = tabFragment.childFragmentManager
                return PhotoListFragment.newInstance(fragmentManager)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // getCount bounds the position to the valid indices of tabTitles, so this lookup stays in
        // range.
        return tabFragment.tabTitles[position]
    }

}
