/*
 * Clears CastController's current device when passed true; false does nothing.
 */
package devices

import app.screen.CastController

/** 参数为 true 时清空当前设备 */
internal val PlaybackResetter: (Boolean) -> Unit = {
    if (it) {
        CastController.deviceInfo.set(null)
    }
}
