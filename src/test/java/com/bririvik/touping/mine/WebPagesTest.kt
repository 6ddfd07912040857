/*
 * Checks which page each privacy entry and the About us entry load into the WebView. It also
 * checks that the personalized-recommendation switch starts on and is stored as off once tapped.
 */
package com.bririvik.touping.mine

import android.webkit.WebView
import android.widget.Switch
import com.bririvik.touping.module.mine.aboutus.AboutUsFragment
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import prefs.getBooleanPref

/** J17: the privacy list, the agreement and privacy policy pages, About us. */
class WebPagesTest : PhoneTest() {

    /**
     * Built from the app.host_port property that Phone publishes, so the expected URLs point at
     * the backend's port.
     */
    private val host = "http://127.0.0.1:${System.getProperty("app.host_port")}"

    private fun loadedUrl(): String? = shadowOf(phone.find("webView") as WebView).lastLoadedUrl

    @Test
    fun privacyListOpensTheAgreementAndKeepsTheRecommendationSwitch() {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
        phone.tap("我的")
        phone.tap("隐私设置")
        val switch = phone.find("switchPersonalizedRecommendation") as Switch
        assertTrue(switch.isChecked)
        phone.tap("switchPersonalizedRecommendation")
        // With a default of true, an unset preference also reads as on, so the check passes only
        // when false is stored.
        assertFalse(phone.app.getBooleanPref("personalized_recommendation", true))

        phone.tap("用户协议")
        assertEquals("$host/web/user-agreement.html", loadedUrl())
        phone.tap("back")
        phone.tap("隐私政策")
        assertEquals("$host/web/privacy-policy.html", loadedUrl())
    }

    @Test
    fun aboutUsOpensThePrivacyPolicy() {
        phone.launch()
        phone.tap("同意")
        // Opens About us directly from whatever activity is on top after the consent, without
        // going through the guide or the Mine page.
        app.launcher.FragmentLauncher(phone.top!!).startFragment(AboutUsFragment::class.java)
        phone.settle()
        phone.tap("隐私政策")
        assertEquals("$host/web/privacy-policy.html", loadedUrl())
    }
}
