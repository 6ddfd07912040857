/*
 * Copies the message of the ResponseExceptionEvent given at construction into the exception
 * dialog's message view, leaving the title and the dialog itself untouched.
 */
package app.pay2

import android.app.Dialog
import app.event.ResponseExceptionEvent
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBinding

class ResponseExceptionMessageBinder(
    private val responseExceptionEvent: ResponseExceptionEvent
) : (AhzyDialogResponseExceptionBinding, Dialog) -> Unit {

    override fun invoke(ahzyDialogResponseExceptionBinding: AhzyDialogResponseExceptionBinding, dialog: Dialog) {
        ahzyDialogResponseExceptionBinding.msg.text = responseExceptionEvent.msg
    }
}
