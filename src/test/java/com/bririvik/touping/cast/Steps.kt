/*
 * Shared steps and checks for the cast tests, written as extensions on Phone and the TV. They open
 * the main screen, read the top page and its texts, read the Room cast history, cast the first
 * list item, and check what a TV received. Each one relies on Phone.tap settling the app after
 * every step, so every call sees the screen that the previous call left.
 */
package com.bririvik.touping.cast

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bririvik.touping.data.db.ScreenCastingDataBase
import com.bririvik.touping.start.Phone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import standin.tv.TvStandIn

/** The device number that the app signs in with on this phone (its device-number login). */
const val DEVICE_NUMBER = "acme"

/** Puts the sample media on the phone, starts the app, agrees to the privacy terms and goes through the guide to the main screen. */
fun Phone.openMainScreen() {
    addSampleMedia()
    launch()
    tap("同意")
    tap("立即体验")
}

/** The page (fragment) of the screen on top. */
val Phone.page: Fragment?
    get() = (top as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.view != null }

/** The texts on the screen, in order. */
fun Phone.texts(): List<String> = shownViews().mapNotNull { (it as? TextView)?.text?.toString()?.trim() }.filter { it.isNotEmpty() }

/** Names of the media that the cast history keeps (Room) for a media type: 1 image, 2 audio, 3 video. */
fun castHistory(type: Int): List<String> =
    runBlocking { ScreenCastingDataBase.getDatabase().getMediaResourceDao().getMediaResourceList(type) }.map { it.displayName }

/** Casts the first item of the open list; with no TV connected, the TV picker comes first and the first TV is picked. */
fun Phone.castFirstItem(castButton: String) {
    tap(castButton)
    // The picker shows only while no TV is connected. After a TV is picked, the same button must
    // be tapped again to cast.
    if (find("选择投屏设备") != null) {
        tap(tvs[0].name)
        tap(castButton)
    }
    // The wait step gives six seconds of app time for the cast request and for the TV to fetch the
    // file.
    tap("wait")
}

/** The TV got the file (SetAVTransportURI as this item class, then Play) and could fetch it from the phone. */
fun TvStandIn.assertGotFile(itemClass: String, path: String) {
    val actions = actions()
    // The TV must have exactly these two actions, in this order, so any extra action such as a
    // second cast fails the check.
    assertEquals(listOf("SetAVTransportURI", "Play"), actions.map { it.name })
    assertEquals(itemClass, actions[0].itemClass)
    // The phone serves the file on port 9578. For example, Movies/sample_video.mp4 must follow
    // that port at the end of the URL.
    assertTrue(actions[0].url.endsWith(":9578/$path"))
    assertTrue(actions[0].fetched)
}
