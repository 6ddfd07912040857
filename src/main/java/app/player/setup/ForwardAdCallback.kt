/*
 * Ad-finished callback that runs next with null ad info.
 */
package app.player.setup

import com.anythink.core.api.ATAdInfo

/**
 * 广告流程结束后继续执行 [next]（不带广告信息）
 */
class ForwardAdCallback(private val next: (ATAdInfo?) -> Unit) : () -> Unit {
    override fun invoke() {
        next(null)
    }
}
