/*
 * Dispatches one of three click actions by mode, casting the untyped target and extra to what that
 * mode needs. Mode 0 copies a text to the clipboard from the crash screen. Mode 1 opens a search
 * web page for a demo config item. Any other mode forwards a device to a device click listener. A
 * mode paired with arguments of the wrong types fails its cast when clicked.
 */
package app.clicks

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.welsalia.common.data.bean.SearchDemoConfigResp
import com.welsalia.common.module.mine.crash.AhzyCrashActivity
import com.welsalia.common.module.web.WebPageFragment
import com.bririvik.touping.module.main.device.DeviceViewModel
import com.ykbjson.lib.screening.bean.DeviceInfo
import prefs.ToastUtils

class DispatchClickListener(
    private val target: Any?,
    private val extra: Any?,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // 复制文本到剪贴板并提示
            0 -> {
                val msg = target as String?
                val ctx = extra as AhzyCrashActivity

                with(ctx) {
                    // A null text copies nothing, but the copied toast still shows.
                    if (msg != null) {
                        (getSystemService("clipboard") as ClipboardManager)?.setPrimaryClip(
                            ClipData.newPlainText("code", msg)
                        )
                    }
                    ToastUtils.showToast(this, "已复制")
                }
            }
            // 打开搜索网页
            1 -> {
                val topActivity = target as Activity
                val item = extra as SearchDemoConfigResp

                // The web page opens on the given activity, with the item's newsUrl as its address
                // and 搜索 as its title. The remaining arguments are passed exactly as listed.
                WebPageFragment.OooO00o_2.OooO0O0(
                    WebPageFragment.OooOOo,
                    topActivity,
                    item.newsUrl,
                    "搜索",
                    false,
                    null,
                    false,
                    false,
                    120
                )
            }
            else -> {
                val listener = target as DeviceViewModel.DeviceClickListener?
                val deviceInfo = extra as DeviceInfo
                // With a null listener, the click does nothing.
                listener?.onDeviceClick(deviceInfo)
            }
        }
    }
}
