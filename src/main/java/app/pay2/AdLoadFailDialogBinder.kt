/*
 * Sets up a CommonBindDialog for an ad that failed to load. It sets the exception dialog layout,
 * then hands over a message binder built from the same ad type and error.
 */
package app.pay2

import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBinding
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.AdError
import com.rainy.dialog.CommonBindDialog

class AdLoadFailDialogBinder(
    private val adType: TopOnGlobalCallBack.AdType,
    private val adError: AdError?
) : (CommonBindDialog<AhzyDialogResponseExceptionBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<AhzyDialogResponseExceptionBinding>) {
        dialog.OooOoO = R.layout.ahzy_dialog_response_exception
        // The error may be null, and it is passed on unchanged.
        dialog.OooOOoo(
            AdLoadFailMessageBinder(
                adType = adType,
                adError = adError
            )
        )
    }
}
