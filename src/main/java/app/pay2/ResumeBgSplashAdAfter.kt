/*
 * Resumes the background splash ad after a delay, through the shared AhzyManager instance.
 */
package app.pay2

import kotlinx.coroutines.delay

/**
 * Suspends for timeMillis, then resumes the background splash ad. Cancelling during the delay
 * skips the resume.
 */
suspend fun resumeBgSplashAdAfter(timeMillis: Long) {
    delay(timeMillis)
    AhzyManager.instance.resumeBgSplashAd()
}
