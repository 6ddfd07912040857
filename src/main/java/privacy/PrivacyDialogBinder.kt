/*
 * Configures the privacy consent dialog: it sets the layout, turns off cancelling and
 * outside-touch dismissal, and binds the views. The message text is built in order: a plain
 * lead-in, a clickable 《用户协议》 link, a connector, a clickable 《隐私政策》 link, then the closing notice.
 * The disagree text goes to DisagreeClickListener and the submit button to AgreeClickListener.
 * Both are given the bound dialog, so a click closes it before the callback runs.
 */
package privacy

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.R
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBinding
import com.rainy.dialog.CommonBindDialog

class PrivacyDialogBinder(
    private val disAgreeCallback: (() -> Unit)?,
    private val activity: FragmentActivity,
    private val agreeCallback: () -> Unit
) : (CommonBindDialog<DialogPrivacyPolicyLayoutBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogPrivacyPolicyLayoutBinding>) {
        dialog.layoutId = R.layout.dialog_privacy_policy_layout
        dialog.setDialogCancelable(false)
        dialog.setCancelOutside(false)
        dialog.bindView { binding, dialog1 ->

            binding.tvMessage.apply {
                val defaultStr = "您点击“同意“即表示您已阅读并同意"

                setLineSpacing(8f, 1f)
                // LinkMovementMethod lets taps reach the PolicyLinkSpan click handlers; without it
                // the links would be drawn but would not respond.
                movementMethod = LinkMovementMethod.getInstance()
                // Setting text replaces any earlier content. The appends below must keep this
                // order, because each span covers only its own appended string, from 0 to its
                // length.
                text = defaultStr
                // 用户协议
                var user = "《用户协议》"
                append(SpannableString(user).apply {
                    setSpan(
                        PolicyLinkSpan(0, context, user), 0, user.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
                append("以及")
                // 隐私政策
                var policy = "《隐私政策》"
                append(SpannableString(policy).apply {
                    setSpan(
                        PolicyLinkSpan(1, context, policy), 0, policy.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
                append("我们依据最新的法律，向您说明该软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款我们承诺： \n我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;如果未经您的授权．我们不会使用您的个人信息用于您未授权的其他途径或目的。")
            }

            binding.tvDisagree.setOnClickListener(
                DisagreeClickListener(
                    dialog1, disAgreeCallback, activity
                )
            )

            binding.btnSubmit.setOnClickListener(
                AgreeClickListener(
                    dialog1, agreeCallback
                )
            )
        }
    }
}
