/*
 * After 800 ms, and every 800 ms after that until the coroutine is cancelled, sets
 * loadingQueryResult to a fixed prefix plus 0 to 5 dots.
 */
package app.vip

import com.welsalia.common.module.mine.vip.AhzyVipFragment
import kotlinx.coroutines.delay

suspend fun queryLoading(fragment: AhzyVipFragment<*, *>) {
    var count = 0
    delay(800)
    while (true) {
        // count++ % 6 cycles the dot count 0, 1, …, 5, 0.
        fragment.loadingQueryResult.value =
            "正在查询" + ".".repeat(count++ % 6)
        delay(800)
    }
}
