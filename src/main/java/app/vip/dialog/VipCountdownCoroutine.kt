/*
 * Loops until its coroutine is cancelled, cutting the view model's countdown by a random 10–49 ms
 * each step and wrapping to just under 30 minutes at zero.
 */
package app.vip.dialog

import com.bririvik.touping.module.vip.VipViewModel
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * VIP限时倒计时协程
 */
suspend fun countdown(viewModel: VipViewModel) {
    while (true) {
        // 每10~50毫秒才更新一次，不是秒， 是毫秒 (可以调节这个数值，改变倒计时减少的快慢)
        val delayTime = Random.Default.nextLong(10, 50)
        delay(delayTime)
        // Throws if countDownMillis is still null.
        var newCountDownMillis = viewModel.countDownMillis.value!! - delayTime
        // For example, 20 left minus a 35 ms step gives -15, which resets to 1799999.
        if (newCountDownMillis <= 0L) {
            newCountDownMillis = 1800000L - 1L
        }
        viewModel.countDownMillis.value = newCountDownMillis
    }
}
