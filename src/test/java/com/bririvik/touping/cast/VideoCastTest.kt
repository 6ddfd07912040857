/*
 * Casts the first video through the video tile and expects a video item served from Movies and a
 * history entry of type 3. It then opens the same file in the preview, whose player is playing
 * because addSampleMedia registered one minute of media info for it.
 */
package com.bririvik.touping.cast

import com.bririvik.touping.module.main.home.video.list.VideoListFragment
import com.bririvik.touping.module.main.home.video.preview.VideoPreviewFragment
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J7 cast a video, and play it in the local preview. */
class VideoCastTest : PhoneTest() {

    @Test
    fun aVideoIsCastToTheTvAndPlaysInThePreview() {
        phone.openMainScreen()
        phone.tap("视频投屏")
        assertTrue(phone.page is VideoListFragment)
        phone.castFirstItem("cast")
        phone.tvs[0].assertGotFile("object.item.videoItem", "Movies/sample_video.mp4")
        assertEquals(listOf("sample_video.mp4"), castHistory(3))

        phone.tap("sample_video.mp4")
        val preview = phone.page as VideoPreviewFragment
        assertTrue(preview.binding.videoPlayer.player!!.isPlaying)
    }
}
