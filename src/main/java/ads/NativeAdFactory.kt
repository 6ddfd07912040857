/*
 * Each invocation builds a new NativeAdHelper from the wrapped helper's activity.
 */
package ads

import app.nativead.NativeAdHelper
import com.welsalia.common.topon.AhzyNativeAdHelper

internal class NativeAdFactory(private val helper: AhzyNativeAdHelper) : () -> NativeAdHelper {
    override fun invoke(): NativeAdHelper {
        return NativeAdHelper(helper.activity)
    }
}
