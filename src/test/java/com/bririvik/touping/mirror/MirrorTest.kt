/*
 * Drives screen mirroring with its own Phone and two TVs. After the user consents, an RTSP stream
 * URL is cast to the chosen TV. The tests check what the TV received, whether the stream's port
 * still accepts connections, and which mirror control the home page shows. Closing, denied
 * consent, a TV lost before casting and switching TVs must each leave the TV stopped or untouched
 * and the port closed.
 */
package com.bririvik.touping.mirror

import app.screen.CastController
import com.bririvik.touping.module.main.MainActivity
import com.pedro.rtspserver.RecordingService
import com.welsalia.base.arch.fragment.FragmentContainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.bririvik.touping.start.Phone
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

/** J10 mirror the screen to a TV, J11 stop it; consent denied, casting failed, TV dropped while mirroring. */
@RunWith(RobolectricTestRunner::class)
class MirrorTest {

    /**
     * The phone is built with each test object, so every test gets new TVs and a new backend.
     */
    private val phone = Phone(listOf("客厅电视", "卧室电视"))
    private val livingRoom = phone.tvs[0]
    private val bedroom = phone.tvs[1]

    /**
     * The order matters. The recording service is stopped while the app still exists, then the
     * phone shuts its screens, TVs and backend. Koin is stopped so the next test's app can start
     * it again, and the connected device is cleared.
     */
    @After
    fun tearDown() {
        // the stream service and the cast controller would outlive this test's app
        RecordingService.stopRecord(phone.app)
        phone.shutdown()
        stopKoin()
        CastController.deviceInfo.set(null)
    }

    /** From the main screen: the mirror tile, the Device page and a TV, up to the consent screen. */
    private fun mirrorTileThenTv(tv: String) {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
        phone.becomeVip()
        phone.tap("点击连接")
        phone.tap(tv)
        // The consent shows as a system screen, and the tests answer it with allow or deny.
        assertNotNull(phone.systemScreen)
    }

    /** Mirrors to the living-room TV and comes back to the app; returns the URL the TV got. */
    private fun mirroringOnLivingRoomTv(): String {
        mirrorTileThenTv("客厅电视")
        phone.tap("allow")
        phone.tap("back") // from the phone's home screen back to the app
        // The first action is SetAVTransportURI, and its URL is the stream's address.
        return livingRoom.actions()[0].url!!
    }

    /** Home's mirror tile: the close icon while mirroring, else "开始共享" (a TV is connected). */
    private fun assertHomeMirroring(on: Boolean) {
        assertTrue(phone.top is MainActivity)
        assertEquals(on, phone.find("closeMirror") != null)
        // Exactly one of the two states of the mirror tile may show at a time.
        assertEquals(!on, phone.find("开始共享") != null)
    }

    private fun assertStoppedOnTvAndPhone(url: String) {
        assertEquals("Stop", livingRoom.actions().last().name)
        assertFalse(rtspPortOpen(url))
    }

    /**
     * Makes a TCP connect with a 1000 ms timeout; any exception, whether a refused connection or a
     * timeout, counts as a closed port.
     */
    private fun rtspPortOpen(url: String): Boolean = runCatching {
        val uri = URI(url)
        Socket().use { it.connect(InetSocketAddress(uri.host, uri.port), 1000) }
    }.isSuccess

    @Test
    fun mirroringCastsTheRtspUrlToTheTv() {
        mirrorTileThenTv("客厅电视")
        phone.tap("allow")
        assertEquals(listOf("SetAVTransportURI", "Play"), livingRoom.actions().map { it.name })
        val url = livingRoom.actions()[0].url
        assertTrue(url, url.startsWith("rtsp://"))
        assertTrue(livingRoom.actions().all { it.fetched })
        assertEquals("正在投屏，请稍候", ShadowToast.getTextOfLatestToast())

        phone.tap("back")
        assertHomeMirroring(true)
    }

    @Test
    fun closingMirroringStopsTheTvAndTheService() {
        val url = mirroringOnLivingRoomTv()

        phone.tap("closeMirror")
        // Cancelling the confirm dialog must leave Play as the TV's last action and the stream
        // still open.
        phone.tap("取消")
        assertEquals("Play", livingRoom.actions().last().name)
        assertTrue(rtspPortOpen(url))

        phone.tap("closeMirror")
        phone.tap("确定")
        assertStoppedOnTvAndPhone(url)
        assertTrue(phone.top is FragmentContainActivity)
        assertNotNull(phone.find("屏幕镜像已结束"))

        phone.tap("返回")
        assertHomeMirroring(false)
        // as on a phone, unbinding a connection that is no longer bound throws: a second stop unbinds nothing
        shadowOf(phone.app).setUnbindServiceShouldThrowIllegalArgument(true)
        RecordingService.stopRecord(phone.app)
    }

    @Test
    fun deniedConsentStartsNothing() {
        mirrorTileThenTv("客厅电视")
        phone.tap("deny")
        assertEquals(emptyList<Any>(), livingRoom.actions())
        assertHomeMirroring(false)
    }

    @Test
    fun tvGoneBeforeCastingIsReportedAndNotMirroring() {
        mirrorTileThenTv("客厅电视")
        // The TV stops while the consent screen is up, so the cast after allow fails.
        livingRoom.stop()
        phone.tap("allow")
        assertEquals("投屏失败", ShadowToast.getTextOfLatestToast())
        assertHomeMirroring(false)
        assertFalse(rtspPortOpen("rtsp://127.0.0.1:1935/")) // RecordingService's port: the stream ended
    }

    @Test
    fun droppingTheTvWhileMirroringStopsIt() {
        val url = mirroringOnLivingRoomTv()

        // switching to another TV drops the current one first
        phone.tap("客厅电视")
        phone.tap("卧室电视")
        assertStoppedOnTvAndPhone(url)
        // The bedroom TV must receive nothing, because the switch stops the old mirror instead of
        // moving it to the new TV.
        assertEquals(emptyList<Any>(), bedroom.actions())
    }
}
