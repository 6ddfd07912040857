/*
 * Fills the user-agreement dialog with a sentence whose user-agreement and privacy-policy titles
 * are clickable web-link spans, then wires the two buttons so each goes through a dialog click
 * listener with its callback.
 */
package app.login

import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.databinding.DialogClockUserBinding
import config.Url
import privacy.WebLinkSpan

/**
 * Binds the user-agreement dialog view: links to the user agreement and privacy policy, and the two buttons.
 */
class UserAgreementDialogLambda(val holder: DialogClickHolder, val context: FragmentActivity, val cancel: () -> Unit, val agree: () -> Unit) : Function2<DialogClockUserBinding, Dialog, Unit> {
    override fun invoke(binding: DialogClockUserBinding, dialog: Dialog) {
        binding.tvUser.run {
            // LinkMovementMethod is what routes taps on the text to the spans, and without it the
            // links do not respond.
            movementMethod = LinkMovementMethod.getInstance()
            // Resetting the text first means a repeated bind does not append the sentence twice.
            text = ""
            append("请阅读并同意")
            append(
                SpannableString("《用户协议》").apply {
                    // The span runs from 0 to the title's length, and exclusive bounds keep the
                    // text appended after it out of the link.
                    setSpan(
                        WebLinkSpan(
                            Url.userUrl, this@UserAgreementDialogLambda.context, "《用户协议》", null
                        ),
                        0,
                        "《用户协议》".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            )
            append("和")
            append(
                SpannableString("《隐私政策》").apply {
                    setSpan(
                        WebLinkSpan(
                            Url.privacyUrl, this@UserAgreementDialogLambda.context, "《隐私政策》", null
                        ),
                        0,
                        "《隐私政策》".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            )
        }

        binding.tvRefresh.setOnClickListener(DialogCallbackClickListener(dialog, cancel))
        binding.tvAgree.setOnClickListener(DialogCallbackAltClickListener(dialog, agree))
    }
}
