/*
 * Sends feedback through the Mine page's form, and a VIP-service complaint straight through its
 * view model from Koin. It then checks what the backend received and which toast the app showed.
 * The feedback test waits until the backend has logged the feedback statistics event, and the
 * complaint test waits until the view model's back action has run, because both requests finish
 * asynchronously.
 */
package com.bririvik.touping.mine

import android.widget.EditText
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.start.PhoneTest
import com.welsalia.base.arch.fragment.FragmentContainActivity
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/** J15: feedback from the Mine page, and the VIP-service complaint. */
class FeedbackTest : PhoneTest() {

    private fun openFeedback() {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
        phone.tap("我的")
        phone.tap("意见反馈")
    }

    /**
     * Fails if no shown view has this id or text, or if the view found is not an EditText.
     */
    private fun type(id: String, text: String) = (phone.find(id) as EditText).setText(text)

    @Test
    fun feedbackIsSentWithItsStatisticsEventAndThePageCloses() {
        openFeedback()
        type("etContent", "投屏时偶尔卡顿")
        type("etContact", "13800000000")
        phone.tap("提交")
        phone.settleUntil { phone.backend.statisticsEvents.any { it["action"] == "feedback" } }

        val sent = phone.backend.feedbacks.single()
        // The backend receives the content as Base64 and the contact exactly as typed.
        assertEquals("投屏时偶尔卡顿", String(Base64.getDecoder().decode(sent["content"] as String)))
        assertEquals("13800000000", sent["contact"])
        assertTrue(phone.backend.statisticsEvents.any { it["action"] == "feedback" })
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.top is MainActivity)
    }

    @Test
    fun emptyOrFailedFeedbackKeepsThePageOpen() {
        openFeedback()
        // An empty form is refused before any request is made, so nothing reaches the backend.
        phone.tap("提交")
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(phone.backend.feedbacks.isEmpty())

        // Only the next feedback request returns 500, so the second submit, which has text, fails
        // at the server and the form stays on top.
        phone.backend.failNextRequest("/api/feedback", 500)
        type("etContent", "无法连接电视")
        phone.tap("提交")
        assertTrue(phone.settleUntil { ShadowToast.getTextOfLatestToast() == "提交失败，请稍后再试" })
        assertTrue(phone.top is FragmentContainActivity)
    }

    @Test
    fun complaintIsSentWithItsCategory() {
        phone.launch()
        val model = GlobalContext.get().get<AhzyVipServiceComplaintViewModel>()
        var backed = false
        // Replacing mBackAction lets the test see that the view model has finished, without
        // needing a screen to close.
        model.mBackAction = { backed = true }
        model.payType.value = "ALIPAY"
        model.payOrderId.value = "T123"
        model.tel.value = "13800000000"
        // Category index 2 reaches the backend as its label, not as the number.
        model.selectedCategory.value = 2
        model.submit(48f, "开通后会员未生效")
        phone.settleUntil { backed }

        val sent = phone.backend.complaints.single()
        assertEquals("申请退款", sent["category"])
        assertEquals("开通后会员未生效", sent["content"])
        assertEquals("T123", sent["payOrderId"])
        // The test does not set the order id, so only its length of 18 is checked.
        assertEquals(18, (sent["orderId"] as String).length)
        assertEquals("提交成功，将为您尽快处理", ShadowToast.getTextOfLatestToast())
        assertTrue(backed)
    }
}
