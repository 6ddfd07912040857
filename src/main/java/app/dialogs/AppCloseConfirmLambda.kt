/*
 * Fills in the app-close confirmation dialog once its binding and dialog exist. It may first load
 * a native ad into the binding's ad view, then it wires the cancel and confirm buttons. The same
 * activity is given to the ad helper and to both click listeners, so they all act on one screen.
 */
package app.dialogs

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.topon.AhzyNativeAdHelper

/**
 * 应用关闭确认对话框的 DataBinding 初始化
 */
class AppCloseConfirmLambda(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : (DialogAhzyAppCloseConfirmBinding, Dialog) -> Unit {

    override fun invoke(binding: DialogAhzyAppCloseConfirmBinding, dialog: Dialog) {
        val placementId = activity.closeConfirmPlacementId()
        // With no placement id, no ad is loaded and only the buttons are wired.
        if (placementId != null) {
            AhzyNativeAdHelper(activity, placementId).apply {
                adView = binding.atNativeAdView
                onLoadResult = null
            }.loadAd()
        }
        // Cancel dismisses and clears the ad tag. Confirm dismisses and hands ClearAdTagAndExitAction to
        // the activity.
        binding.onClickCancel = DialogActionClickListener(dialog, activity, 0)
        binding.onClickConfirm = DialogCloseListener(dialog, activity, 0)
    }
}
