/*
 * Casts one photo, one video and one song through the main screen's tiles, so the cast history
 * holds one of each. It then checks that the history page shows each medium only on its own
 * ViewPager tab, and that casting again from the audio tab sends the song to the TV. A second test
 * gives the tab strip a bare two-page pager to check that it starts on the first tab.
 */
package com.bririvik.touping.cast

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bririvik.touping.module.main.history.HistoryTabFragment
import com.welsalia.base.widget.itab.IQMUITabSegment
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J9 the cast history tabs: video, photo and audio, each from Room; an item can be cast again. */
class HistoryTest : PhoneTest() {

    @Test
    fun eachCastMediaIsOnItsOwnTabAndCanBeCastAgain() {
        phone.openMainScreen()
        // Each list's cast button has its own id name: the photo and video lists use cast, and the
        // music list uses fl_screen_casting.
        for ((tile, castButton) in listOf("图片投屏" to "cast", "视频投屏" to "cast", "音乐投屏" to "fl_screen_casting")) {
            phone.tap(tile)
            phone.castFirstItem(castButton)
            phone.tap("back")
        }

        phone.tap("投屏记录")
        val pager = (phone.page as HistoryTabFragment).binding.viewPager
        assertNotNull(phone.find("sample_video.mp4"))
        assertNull(phone.find("sample_photo.png"))
        phone.tap("图片")
        assertEquals(1, pager.currentItem)
        assertNotNull(phone.find("sample_photo.png"))
        phone.tap("音频")
        assertNotNull(phone.find("sample_song.mp3"))
        assertNull(phone.find("sample_video.mp4"))

        // The TV's action count is taken before the recast, so only the actions that this tap adds
        // are inspected.
        val before = phone.tvs[0].actions().size
        phone.tap("fl_screen_casting")
        phone.tap("wait")
        assertTrue(phone.tvs[0].actions().drop(before).first().url.endsWith(":9578/Music/sample_song.mp3"))
        // Type 2 is audio, and the recast leaves the history holding a single entry for the song.
        assertEquals(listOf("sample_song.mp3"), castHistory(2))
    }

    @Test
    fun theTabStripTakesPagesWithoutTitlesBeforeItHasAnIndicator() {
        val pager = ViewPager(phone.app).apply {
            adapter = object : PagerAdapter() {
                // The adapter does not override getPageTitle, so every title is null when the
                // strip reads the pages.
                override fun getCount() = 2
                override fun isViewFromObject(view: View, obj: Any) = view === obj
            }
        }
        val tabs = IQMUITabSegment(phone.app, null)
        tabs.setupWithViewPager(pager)
        assertEquals(0, tabs.selectedIndex)
    }
}
