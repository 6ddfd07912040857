/*
 * Covers the photo tile from start to end. With no TV connected, the first cast opens the TV
 * picker, and picking a TV fills CastController.deviceInfo. The TV must receive SetAVTransportURI
 * and Play for the file served on port 9578 and then fetch it, and history type 1 must keep the
 * photo. Other cases move the photo into a folder whose name has a space, open the preview with no
 * TV, deny all-files access, and stop the TV before the cast.
 */
package com.bririvik.touping.cast

import android.app.AppOpsManager
import android.os.Environment
import android.os.Process
import app.screen.CastController
import com.bririvik.touping.module.main.home.photo.list.PhotoListFragment
import com.bririvik.touping.module.main.home.photo.preview.PhotoPreviewFragment
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J6 cast a photo: the photo list, the TV picker, the local file server, the cast history, the preview. */
class PhotoCastTest : PhoneTest() {

    @Test
    fun aPhotoIsCastAfterPickingATvAndKeptInHistory() {
        phone.openMainScreen()
        phone.tap("图片投屏")
        assertTrue(phone.page is PhotoListFragment)
        phone.tap("cast")
        assertNotNull(phone.find("选择投屏设备"))
        phone.tap("客厅电视")
        // Picking a TV only connects to it; the second tap on cast is what casts the photo.
        assertEquals("客厅电视", CastController.deviceInfo.get()?.name)
        phone.tap("cast")
        phone.tap("wait")
        phone.tvs[0].assertGotFile("object.item.imageItem", "DCIM/sample_photo.png")
        assertEquals(listOf("sample_photo.png"), castHistory(1))
    }

    @Test
    fun aPhotoInAFolderWithASpaceInItsNameIsFetchedByTheTv() {
        phone.openMainScreen()
        val root = Environment.getExternalStorageDirectory()
        File(root, "DCIM/My Photos").mkdirs()
        File(root, "DCIM/sample_photo.png").renameTo(File(root, "DCIM/My Photos/sample_photo.png"))
        phone.tap("图片投屏")
        phone.castFirstItem("cast")
        // The space in the folder name must reach the TV as %20 in the URL it fetches.
        phone.tvs[0].assertGotFile("object.item.imageItem", "DCIM/My%20Photos/sample_photo.png")
    }

    @Test
    fun thePreviewShowsThePhotoAndCastsItToTheConnectedTvOnly() {
        phone.openMainScreen()
        phone.tap("图片投屏")
        phone.tap("sample_photo.png")
        val preview = phone.page as PhotoPreviewFragment
        assertEquals("sample_photo.png", preview.topBar?.titleView?.text?.toString())
        phone.tap("投屏到电视")
        // With no TV connected, the preview only shows a toast, and the TV receives no action at
        // all.
        assertEquals("请先连接电视", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.tvs[0].actions().isEmpty())
    }

    @Test
    fun withoutStorageAccessTheListOpensOnlyOnceItIsGrantedInSettings() {
        val appOps = shadowOf(phone.app.getSystemService(AppOpsManager::class.java))
        // With MODE_ERRORED for all-files access, the tile opens a system settings screen instead
        // of the list, and deny leaves the main screen in place.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), phone.app.packageName, AppOpsManager.MODE_ERRORED)
        phone.openMainScreen()
        phone.tap("图片投屏")
        assertNotNull(phone.systemScreen)
        phone.tap("deny")
        assertFalse(phone.page is PhotoListFragment)

        phone.tap("图片投屏")
        // The mode is switched to allowed before the screen is answered, so when the result comes
        // back the app already finds access granted.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), phone.app.packageName, AppOpsManager.MODE_ALLOWED)
        phone.tap("allow")
        assertTrue(phone.page is PhotoListFragment)
    }

    @Test
    fun aTvThatIsGoneFailsTheCastAndNothingIsKept() {
        phone.openMainScreen()
        phone.tap("图片投屏")
        phone.tap("cast")
        phone.tap("客厅电视")
        // The TV stops after it was picked, so the cast request fails, and a failed cast keeps no
        // history entry.
        phone.tvs[0].stop()
        phone.tap("cast")
        phone.tap("wait")
        assertEquals("投屏失败", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), castHistory(1))
    }
}
