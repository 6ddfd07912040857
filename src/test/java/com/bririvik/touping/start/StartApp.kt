/*
 * Runs as a single JUnit test driven by system properties, where app.tvs names the TVs. The phone
 * is shut down in the finally block even when a tap or the screenshot throws.
 */
package com.bririvik.touping.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (run by [AppLauncher], not by surefire): launches the app on the Robolectric phone,
 * prints the screen, then does each tap of `app.taps` (separated by ";") and prints the screen
 * after it. The last screen goes to the PNG `app.screenshot`. The backend stand-in takes its
 * settings `app.switches` and `app.update` (see [PhoneApp]) before the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class StartApp {

    @Test
    fun start() {
        // The default gives one TV. An app.tvs that is set but empty gives no TVs, because its
        // single blank entry is filtered out.
        val tvNames = System.getProperty("app.tvs", "客厅电视").split(";").filter { it.isNotBlank() }
        val phone = Phone(tvNames)
        try {
            phone.addSampleMedia()
            phone.launch()
            print(phone.describe())
            // Entries are trimmed and empty ones dropped, so "a; ;b" gives the two taps a and b.
            val taps = System.getProperty("app.taps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }
            for (tap in taps) {
                println("> $tap")
                // Counting the opened screens before the tap lets the filter below see only the
                // screens this tap started.
                val seen = phone.opened.size
                phone.tap(tap)
                // screens that opened and closed again during the tap (e.g. the hot-launch splash)
                phone.opened.drop(seen).filter { it.component?.className != phone.top?.javaClass?.name && it !== phone.systemScreen }
                    .forEach { println("  (opened ${it.component?.shortClassName ?: it.action}${if (it.getBooleanExtra("hot_launch", false)) " hot_launch" else ""})") }
                print(phone.tvReport())
                print(phone.describe())
            }
            // The shot is taken after all taps, so with no taps it shows the screen right after
            // launch.
            val shot = File(System.getProperty("app.screenshot", "target/app-screen.png"))
            phone.screenshot(shot)
            println("screenshot: ${shot.absolutePath}")
        } finally {
            phone.shutdown()
        }
    }
}
