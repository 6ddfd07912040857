/*
 * Steps the activity's countdown progress up by one per interval.
 */
package app.splash

import com.welsalia.common.module.AhzySplashActivity
import kotlinx.coroutines.delay

/**
 * 开屏页读条：每隔 10000 / 80 毫秒进度加一，直到 80
 */
class SplashCountdown(private val activity: AhzySplashActivity) {

     suspend fun run(){
         // 10000 / 80L is 125 ms, and the first step only comes after one wait.
         delay(10000 / 80L)
         // Countdown must already be set; at 80 or above the loop never runs.
         while (activity.countdown.value!! < 80) {
            activity.countdown.value = activity.countdown.value!! + 1
            delay(10000 / 80L)
        }
    }
}
