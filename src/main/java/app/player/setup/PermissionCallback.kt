/*
 * Reacts to the result of a permission request. Both callbacks first dismiss and clear the dialog
 * stored in PermissionRequester.currentDialog. On an ordinary denial they run the optional
 * onDenied hook and toast the message. A permanent refusal in onPermissionsDenied opens the
 * permission screen built by PermissionUtils instead.
 */
package app.player.setup

import androidx.fragment.app.Fragment
import permission.PermissionResultListener
import permission.PermissionUtils
import prefs.ToastUtils

class PermissionCallback(
    private val onDenied: (() -> Unit)?,
    private val fragment: Fragment,
    private val message: String,
    private val onGranted: () -> Unit
) : PermissionResultListener {

    override fun onPermissionsDenied(deniedPermissions: List<String>, almostRefused: Boolean) {
        PermissionRequester.currentDialog?.let {
            it.dismiss()
        }
        PermissionRequester.currentDialog = null

        // When almostRefused is set, a toast asks the user to grant the permission by hand, and
        // the PermissionUtils intent is started. Its result comes back to this fragment under
        // request code 1025.
        if (almostRefused) {
            ToastUtils.showToast(fragment, "被永久拒绝授权，请手动授予权限")
            // If the fragment is detached, activity is null and no intent is started, so the user
            // sees only the toast.
            fragment.activity?.let { activity ->
                fragment.startActivityForResult(
                    PermissionUtils.createPermissionIntent(activity, deniedPermissions),
                    1025
                )
            }
        } else {
            onDenied?.invoke()
            ToastUtils.showToast(fragment, message)
        }
    }

    override fun onPermissionsRefused(refusedPermissions: List<String>, almostRefused: Boolean) {
        PermissionRequester.currentDialog?.let {
            it.dismiss()
        }
        PermissionRequester.currentDialog = null

        if (!almostRefused) {
            onDenied?.invoke()
            ToastUtils.showToast(fragment, message)
        } else {
            onGranted()
        }
    }
}
