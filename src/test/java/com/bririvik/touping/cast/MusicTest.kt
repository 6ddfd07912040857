/*
 * Drives the music tile. Casting the first song must reach the TV as an audio item and be kept
 * under history type 2. A file with no registered media info must fail to load, show a toast and
 * leave the list on top. The local player's play, pause and seek are checked through its
 * MediaPlayer and the progress value of its view model.
 */
package com.bririvik.touping.cast

import android.os.Environment
import android.widget.SeekBar
import com.bririvik.touping.module.main.home.music.list.MusicListFragment
import com.bririvik.touping.module.main.home.music.preview.MusicPreviewFragment
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J8 cast music, and play it in the local player. */
class MusicTest : PhoneTest() {

    @Test
    fun aSongIsCastToTheTv() {
        phone.openMainScreen()
        phone.tap("音乐投屏")
        phone.castFirstItem("fl_screen_casting")
        phone.tvs[0].assertGotFile("object.item.audioItem", "Music/sample_song.mp3")
        assertEquals(listOf("sample_song.mp3"), castHistory(2))
    }

    @Test
    fun aSongThatCannotBeLoadedShowsTheFailureAndClosesThePlayer() {
        phone.openMainScreen()
        // The file holds sixteen zero bytes, and addSampleMedia registers no media info for it, so
        // the player cannot load it.
        File(Environment.getExternalStorageDirectory(), "Music/broken_song.mp3").writeBytes(ByteArray(16))
        phone.tap("音乐投屏")
        phone.tap("broken_song.mp3")
        assertEquals("资源加载失败", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.page is MusicListFragment)
    }

    @Test
    fun theLocalPlayerPlaysPausesAndSeeks() {
        phone.openMainScreen()
        phone.tap("音乐投屏")
        phone.tap("sample_song.mp3")
        val player = phone.page as MusicPreviewFragment
        val progress = { player.viewModel.progress.value!! }
        phone.tap("wait")
        assertTrue(player.player.mediaPlayer.isPlaying)
        assertTrue(progress() > 0)

        phone.tap("暂停")
        assertFalse(player.player.mediaPlayer.isPlaying)
        val pausedAt = progress()
        phone.tap("wait")
        // A paused player must not advance, even though the wait step gives the app six seconds.
        assertEquals(pausedAt, progress())

        val seekBar = player.binding.seekBar
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        // A tracking touch starts, progress is set, and the touch stops, as a drag to 30 s of the
        // 60 s sample would do. Six more seconds of play must then push progress past 30 000.
        seekBar.progress = 30_000
        listener.onStopTrackingTouch(seekBar)
        phone.tap("播放")
        phone.tap("wait")
        assertTrue(player.player.mediaPlayer.isPlaying)
        assertTrue(progress() > 30_000)
    }
}
