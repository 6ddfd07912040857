/*
 * Robolectric walks through the VIP page against a local backend. Payments fail at the payment
 * SDKs after the order is created, so the tests check the orders the backend recorded, that none
 * is paid and whether the user became VIP. In these tests, a server-side setOrderPaid is the only
 * way an order gets paid.
 */
package com.bririvik.touping.account

import app.pay2.AhzyManager
import app.screen.CastController
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.start.PhoneTest
import android.graphics.Paint
import android.widget.TextView
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * J14: the VIP page's goods, countdown, payments that stay unpaid, retention dialog and order check;
 * an order placed with an expired session: 424 refreshes the token, 401 after a WeChat login asks to log in again.
 */
class VipPageTest : PhoneTest() {

    /**
     * Request lines read as method, path and status, so this keeps every Alipay order attempt in
     * order.
     */
    private fun alipayOrders() = phone.backend.requests.filter { it.startsWith("POST /api/order/alipay") }

    @Test
    fun cancelledPaymentsLeaveTheUserWithoutVip() {
        // Switches are set before launch so that start-up reads them.
        phone.backend.setOpSwitch("vip_back2_dialog", true)
        phone.launch()
        listOf("同意", "立即体验", "我的", "去升级").forEach(phone::tap)
        assertNotNull(phone.find("年度会员"))
        assertNotNull(phone.find("限时优惠，剩余 29:"))
        // the original price is struck through and still anti-aliased
        val flags = (phone.find("原价198.0") as TextView).paintFlags
        // Masked to these two bits, since the view may carry other paint flags.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG, flags and (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG))

        phone.tap("月度会员")
        phone.tap("立即开通")
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast())
        phone.tap("微信支付")
        phone.tap("立即开通")
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
        // Both orders reached the backend for good 1 before payment failed, one per channel.
        assertEquals(listOf("ALIPAY" to 1L, "WEPAY" to 1L), phone.backend.orders.map { it.payType to it.goodsId })
        assertTrue(phone.backend.orders.none { it.paid })
        assertFalse(AhzyManager.isVip(phone.app))

        // leaving without paying: the retention dialogs, the last one offers the channel's discounted good
        phone.tap("back")
        assertNotNull(phone.find("限时特惠，别错过"))
        phone.tap("ivClose")
        assertNotNull(phone.find("年度会员·最后优惠"))
        phone.tap("立即开通")
        // The last offer orders good 1586, not the selected good 1.
        assertEquals("ALIPAY" to 1586L, phone.backend.orders.last().let { it.payType to it.goodsId })
        assertTrue(phone.backend.orders.none { it.paid })
        phone.tap("ivClose")
        assertTrue(phone.top is MainActivity)
        assertFalse(AhzyManager.isVip(phone.app))
    }

    @Test
    fun orderConfirmedByTheServerMakesTheUserVipAndTheTvConnects() {
        phone.launch()
        listOf("同意", "立即体验", "点击连接", "wait", "客厅电视").forEach(phone::tap)
        assertNotNull(phone.find("立即开通"))
        phone.tap("立即开通")
        // Checking before the order is paid only shows a toast; the backend then marks the single
        // order paid.
        phone.tap("checkVip")
        assertEquals("您当前还不是会员", ShadowToast.getTextOfLatestToast())

        phone.backend.setOrderPaid(phone.backend.orders.single().outTradeNo)
        phone.tap("checkVip")
        assertTrue(AhzyManager.isVip(phone.app))
        // Confirming the VIP dialog resumes the connection to the TV that was tapped before the
        // VIP page opened.
        phone.tap("确定")
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertEquals("客厅电视", CastController.deviceInfo.get()?.name)
    }

    @Test
    fun expiredTokenIsRefreshedAndInteractiveLoginIsNotRetried() {
        phone.launch()
        listOf("同意", "立即体验", "我的", "去升级").forEach(phone::tap)
        val firstToken = phone.backend.users().single().token

        phone.backend.failNextRequest("/api/order/alipay", 424)
        phone.tap("立即开通")
        // A 424 makes the client refresh the token and retry once; the refresh issues a new token
        // without adding a login.
        assertEquals(listOf("POST /api/order/alipay 424", "POST /api/order/alipay 200"), alipayOrders())
        assertNotEquals(firstToken, phone.backend.users().single().token)
        assertEquals(1, phone.backend.orders.size)

        // a WeChat session can't be renewed silently: signed out, the login screen opens, no order
        AhzyManager.saveLastLoginType(LoginType.WECHAT)
        phone.backend.failNextRequest("/api/order/alipay", 401)
        phone.tap("立即开通")
        // This time the 401 is the last Alipay request, so no retry follows.
        assertEquals("POST /api/order/alipay 401", alipayOrders().last())
        assertNull(AhzyManager.getLoginUser(phone.app))
        assertTrue(phone.top is WeChatLoginActivity)
        assertEquals(1, phone.backend.orders.size)
        // Still one order and one login: neither the 401 nor the refresh before it logged in
        // again.
        assertEquals(1, phone.backend.logins.size)
    }

    @Test
    fun aBuyerSignedOutOnThePageIsToldToLogIn() {
        phone.backend.setOpSwitch("vip_back2_dialog", true)
        phone.launch()
        listOf("同意", "立即体验", "我的", "去升级").forEach(phone::tap)
        // signed out while on the page: the last offer's buy button asks to log in
        AhzyManager.clearLoginData(phone.app)
        listOf("back", "ivClose", "立即开通").forEach(phone::tap)
        assertEquals("please login first", ShadowToast.getTextOfLatestToast())
    }
}
