/*
 * Each test picks, through Robolectric's Config, a PhoneApp subclass that sets the backend's
 * update info. The tests then drive the update check on the Mine page. A newer version is
 * downloaded into the external cache and handed to the installer. The same version only shows a
 * toast. A failed download opens the store's web page instead. A forced update is shown at start
 * with no way to postpone it.
 */
package com.bririvik.touping.mine

import app.pay2.AhzyManager
import com.bririvik.touping.start.PhoneApp
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn
import java.io.File

/** The stand-in offers version 2 with a package to download. */
class NewerVersionApp : PhoneApp() {
    /**
     * Version 2 is higher than the app's own version 1, so an update check offers it.
     */
    override fun configure(backend: BackendStandIn) = backend.setUpdateInfo(2, "修复已知问题", downloadUrl(2))
}

/** The stand-in's newest version is the app's own (1). */
class SameVersionApp : PhoneApp() {
    override fun configure(backend: BackendStandIn) = backend.setUpdateInfo(1, "当前版本", downloadUrl(1))
}

/** The stand-in forces the update from version 1 up. */
class ForcedUpdateApp : PhoneApp() {
    /**
     * lowerLimit 1 covers the app's own version 1, and forceStatus removes the option to put the
     * update off.
     */
    override fun configure(backend: BackendStandIn) =
        backend.setUpdateInfo(2, "必须更新", downloadUrl(2), forceStatus = true, lowerLimit = 1)
}

/** J16: check for update from the Mine page, the update dialog and the download. */
class UpdateTest : PhoneTest() {

    private fun openMine() {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
        phone.tap("我的")
    }

    @Test
    @Config(application = NewerVersionApp::class)
    fun newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        openMine()
        phone.tap("检查更新")
        assertNotNull(phone.find("修复已知问题"))
        phone.tap("立即更新")

        val apk = File(phone.app.externalCacheDir, "2.apk")
        // The download runs in the background. The test polls until the file reaches 1024 bytes,
        // then expects an intent with the package-archive MIME type.
        assertTrue(phone.settleUntil { apk.length() == 1024L })
        assertEquals("application/vnd.android.package-archive", phone.systemScreen?.type)
        assertTrue(phone.dialogs().isEmpty())
    }

    @Test
    @Config(application = SameVersionApp::class)
    fun sameVersionShowsNoDialog() {
        openMine()
        phone.tap("检查更新")
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.dialogs().isEmpty())
    }

    @Test
    @Config(application = NewerVersionApp::class)
    fun failedDownloadFallsBackToTheStoreWebPage() {
        openMine()
        // Only the download request fails; the update check itself still gets its answer.
        phone.backend.failNextRequest("/download/app-2.apk", 500)
        phone.tap("检查更新")
        phone.tap("立即更新")

        assertTrue(phone.settleUntil { phone.systemScreen != null })
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.bririvik.touping", phone.systemScreen?.dataString)
        // A failed download leaves no partial file in the cache.
        assertTrue(!File(phone.app.externalCacheDir, "2.apk").exists())
    }

    @Test
    @Config(application = ForcedUpdateApp::class)
    fun forcedUpdateIsOfferedAtStartWithoutCancel() {
        phone.launch()
        // The update info is fetched during launch, before the consent is given, and the dialog
        // appears once the guide reaches the main screen.
        phone.settleUntil { AhzyManager.updateInfo != null }
        phone.tap("同意")
        phone.tap("立即体验")
        assertNotNull(phone.find("必须更新"))
        assertNull(phone.find("以后再说"))
    }
}
