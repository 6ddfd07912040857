/*
 * Robolectric tests of the device page with two TVs discovered on the network. The helpers slice
 * the screen's texts between the history and discoverable headers, so they depend on history being
 * drawn above the discovered list. The tests check the VIP gate, the review-status bypass,
 * switching TVs, and history without duplicates.
 */
package com.bririvik.touping.cast

import app.screen.CastController
import com.bririvik.touping.module.main.device.DeviceFragment
import com.bririvik.touping.module.vip.VipFragment
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J4 find TVs and J5 connect one: the Device page, its gates, the device history. */
class DeviceTest : PhoneTest(listOf("客厅电视", "卧室电视")) {

    /**
     * If either header is missing, indexOf gives -1 and subList throws or takes the wrong span.
     */
    private fun history(): List<String> = phone.texts().let { it.subList(it.indexOf("历史设备") + 1, it.indexOf("可投屏设备")) }

    private fun discovered(): List<String> = phone.texts().let { it.subList(it.indexOf("可投屏设备") + 1, it.size) }

    @Test
    fun theDevicePageListsTheTvsOnTheNetwork() {
        phone.openMainScreen()
        phone.tap("gotoConnect")
        assertTrue(phone.page is DeviceFragment)
        assertEquals(emptyList<String>(), history())
        // Compared as sets, so discovery order does not matter.
        assertEquals(setOf("客厅电视", "卧室电视"), discovered().toSet())
    }

    @Test
    fun aVipUserConnectsAndFindsTheTvInHistoryNextTime() {
        // Set before the main screen opens.
        phone.backend.setVip(DEVICE_NUMBER)
        phone.openMainScreen()
        phone.tap("gotoConnect")
        phone.tap("卧室电视")
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertEquals("卧室电视", CastController.deviceInfo.get()?.name)
        phone.tap("back")
        phone.tap("gotoConnect")
        // Only the TV that was connected shows in history.
        assertEquals(listOf("卧室电视"), history())
    }

    @Test
    fun aUserWhoIsNotVipIsSentToTheVipPageAndStaysUnconnected() {
        phone.openMainScreen()
        phone.tap("gotoConnect")
        phone.tap("客厅电视")
        assertTrue(phone.page is VipFragment)
        assertNull(CastController.deviceInfo.get())
    }

    @Test
    fun anAppThatIsNotOnlineConnectsWithoutTheVipCheck() {
        // Under review the app is not online, and the tap connects without opening the VIP page.
        phone.backend.setAppStatus("AUDITING")
        phone.openMainScreen()
        phone.tap("gotoConnect")
        phone.tap("客厅电视")
        assertTrue(phone.page is DeviceFragment)
        assertEquals("客厅电视", CastController.deviceInfo.get()?.name)
    }

    @Test
    fun tappingAnotherTvSwitchesToItAndHistoryKeepsEachTvOnce() {
        phone.backend.setVip(DEVICE_NUMBER)
        phone.openMainScreen()
        phone.tap("gotoConnect")
        phone.tap("客厅电视")
        phone.tap("卧室电视")
        assertEquals("卧室电视", CastController.deviceInfo.get()?.name)
        phone.tap("卧室电视")
        phone.tap("客厅电视")
        assertEquals("客厅电视", CastController.deviceInfo.get()?.name)
        // Four taps over two TVs leave each TV in history once.
        assertEquals(listOf("客厅电视", "卧室电视"), history())
    }

    @Test
    fun withTheConnectAdSwitchedOnTheTvConnectsAfterTheAd() {
        phone.backend.setVip(DEVICE_NUMBER)
        phone.backend.setOpSwitch("connect_device_interstitial_ad", true)
        // With both switches on, the connection still completes.
        phone.backend.setOpSwitch("b65790be6ebcf1", true)
        phone.openMainScreen()
        phone.tap("gotoConnect")
        phone.tap("客厅电视")
        assertEquals("客厅电视", CastController.deviceInfo.get()?.name)
    }
}
