/*
 * Turns the checked radio button into a channel name and writes it into the reference cell passed
 * in at construction.
 */
package app.splash

import android.widget.RadioGroup
import com.welsalia.common.R
import kotlin.jvm.internal.Ref

class ChannelRadioListener(private val channelRef: Ref.ObjectRef<String>) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id not listed returns early and leaves the earlier channel value unchanged.
        channelRef.element = when (checkedId) {
            R.id.vivoRadioButton -> "vivo"
            R.id.oppoRadioButton -> "oppo"
            R.id.huaweiRadioButton -> "huawei"
            R.id.xiaomiRadioButton -> "xiaomi"
            R.id.honorRadioButton -> "honor"
            R.id.qqRadioButton -> "qq"
            R.id.baiduRadioButton -> "baidu"
            R.id.toutiaoRadioButton -> "toutiao"
            else -> return
        }
    }
}
