/*
 * Fills the exception dialog binding for an ad that failed to load. It sets a fixed title and a
 * message naming the ad type and the error description.
 */
package app.pay2

import android.app.Dialog
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBinding
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.AdError

class AdLoadFailMessageBinder(
    private val adType: TopOnGlobalCallBack.AdType,
    private val adError: AdError?
) : (AhzyDialogResponseExceptionBinding, Dialog) -> Unit {
    override fun invoke(ahzyDialogResponseExceptionBinding: AhzyDialogResponseExceptionBinding, dialog: Dialog) {
        ahzyDialogResponseExceptionBinding.title.text = "广告加载失败"
        // With a null error, string interpolation prints the word null after the colon.
        ahzyDialogResponseExceptionBinding.msg.text = "${adType.name}广告加载失败：${adError?.desc}"
    }
}
