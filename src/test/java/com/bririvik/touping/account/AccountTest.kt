/*
 * Robolectric walks through the signed-in account. Start-up signs in by device number, the account
 * page logs out or cancels deletion, and the login screen's WeChat and QQ buttons fail without
 * creating a user. Counts of backend logins show that only the start-up login reached the server.
 */
package com.bririvik.touping.account

import app.pay2.AhzyManager
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.start.PhoneTest
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import session.UserSession

/** J12, J13: device-number sign-in, the login screen's WeChat and QQ results, logging out on the account page. */
class AccountTest : PhoneTest() {

    @Test
    fun deviceNumberSignsInAndWechatAndQqFailAsTheirSdksAnswer() {
        phone.launch()
        // Agree, enter the app and open Mine; by then start-up has logged in exactly once.
        listOf("同意", "立即体验", "我的").forEach(phone::tap)
        val user = phone.backend.users().single()
        assertEquals(listOf("DEVICE_NUM"), phone.backend.logins.map { it.first })
        assertEquals(user.id, AhzyManager.getLoginUser(phone.app)?.packetId)
        assertNotNull(phone.find(user.nickName))

        listOf("账号管理", "退出登录", "退出", "立即登录").forEach(phone::tap)
        assertTrue(phone.top is WeChatLoginActivity)
        // the agreement comes first, then WeChat answers that it is not installed
        phone.tap("微信登录")
        phone.tap("同意并继续")
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        phone.tap("QQ登录")
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.top is WeChatLoginActivity)
        // Neither third-party attempt signed anyone in, and the login count is still start-up's
        // one.
        assertNull(AhzyManager.getLoginUser(phone.app))
        assertEquals(1, phone.backend.logins.size)
    }

    @Test
    fun logoutNeedsConfirmationAndLeavesMineSignedOut() {
        phone.launch()
        listOf("同意", "立即体验", "我的", "账号管理", "注销账号").forEach(phone::tap)
        assertNotNull(phone.find("是否确认注销该账号，注销后该账号所有信息将丢失"))
        // Cancelling the deletion prompt leaves the user signed in.
        phone.tap("取消")
        assertNotNull(AhzyManager.getLoginUser(phone.app))

        phone.tap("退出登录")
        phone.tap("退出")
        assertTrue(phone.top is MainActivity)
        assertNull(AhzyManager.getLoginUser(phone.app))
        // Logging out also removes the stored auth token, not just the in-memory user.
        assertNull(UserSession.getPrefs(phone.app).getString("sp_auth_token_info", null))
        assertNotNull(phone.find("立即登录"))

        phone.tap("账号管理")
        // While signed out, account management stays on MainActivity and only shows a toast.
        assertTrue(phone.top is MainActivity)
        assertEquals("未登录", ShadowToast.getTextOfLatestToast())
    }
}
