/*
 * Goes from first launch through the privacy consent and the guide to the Mine page, then taps the
 * contact row. It checks the address copied into the first item of the system clipboard and the
 * message of the latest toast.
 */
package com.bririvik.touping.mine

import android.content.ClipboardManager
import android.content.Context
import com.bririvik.touping.start.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J18: the contact row copies the email. */
class ContactEmailTest : PhoneTest() {

    @Test
    fun contactRowCopiesTheEmail() {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
        phone.tap("我的")
        phone.tap("联系我们")
        val clipboard = phone.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("contact@mail.example", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals("已复制邮箱地址", ShadowToast.getTextOfLatestToast())
    }
}
