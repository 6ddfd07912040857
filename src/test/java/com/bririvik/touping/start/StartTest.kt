/*
 * Drives the app only through the Phone helper: it taps visible texts or the keys "back" and
 * "restart", then checks the top activity, the texts found and the open dialogs. A null top means
 * no activity is left.
 */
package com.bririvik.touping.start

import android.animation.ValueAnimator
import android.view.View
import com.bririvik.touping.module.main.MainActivity
import com.bririvik.touping.module.splash.SplashActivity
import com.welsalia.base.arch.fragment.FragmentContainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.binding.BindingAdapters

/** J1-J3: splash and privacy agreement, the guide on the first run, the main screen. */
class StartTest : PhoneTest() {

    @Test
    fun disagreeingLeavesTheApp() {
        phone.launch()
        assertTrue(phone.top is SplashActivity)
        phone.tap("不同意")
        // Declining the agreement leaves no activity at all, not even the splash.
        assertNull(phone.top)
    }

    @Test
    fun agreeShowsTheGuideOnceThenTheMainScreen() {
        phone.launch()
        phone.tap("同意")
        // On a first run, agreeing leads to the guide inside FragmentContainActivity before
        // MainActivity appears.
        assertTrue(phone.top is FragmentContainActivity)
        phone.tap("立即体验")
        assertTrue(phone.top is MainActivity)
        assertNotNull(phone.find("首页"))
        assertNotNull(phone.find("我的"))

        // second start: no agreement dialog and no guide
        phone.tap("restart")
        assertTrue(phone.top is MainActivity)
        assertEquals(emptyList<Any>(), phone.dialogs())
    }

    @Test
    fun backOnTheMainScreenAsksBeforeLeaving() {
        phone.launch()
        phone.tap("同意")
        phone.tap("立即体验")
        // The first back only asks. Cancelling keeps MainActivity, and only a second back followed
        // by 退出 leaves no activity.
        phone.tap("back")
        assertNotNull(phone.find("确定要退出应用吗？"))
        phone.tap("取消")
        assertTrue(phone.top is MainActivity)
        phone.tap("back")
        phone.tap("退出")
        assertNull(phone.top)
    }

    @Test
    fun boundShowAndHideAnimationsRunForTheirDuration() {
        val view = View(phone.app)
        BindingAdapters.bindShowHideAnimated(view, false, ValueAnimator.ofFloat(0f, 1f), ValueAnimator.ofFloat(1f, 0f), 200L)
        // Right after binding with false the view is still visible. It turns GONE only once
        // phone.settle(5) has let the 200 ms animator run.
        assertEquals(View.VISIBLE, view.visibility)
        phone.settle(5)
        assertEquals(View.GONE, view.visibility)
    }
}
