/*
 * Shows a text rationale dialog while a permission request runs, then sends the result to caller
 * callbacks. Both requestPermissions overloads show the dialog only if some permission is still
 * missing, then build a PermissionRequestBuilder with a result listener. Every listener branch
 * dismisses the dialog and clears currentDialog before acting. A permanent denial opens the
 * settings screen with request code 1025; other denials and partial grants call the optional
 * function and show failMsg; a full grant calls success. currentDialog is shared by all calls, so
 * a second request made before the first ends overwrites the reference to the earlier dialog.
 */
package app.player.setup

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rainy.dialog.CommonDialog
import dialogs.CommonDialogFactory
import permissions.PermissionChecker
import permissions.PermissionRequestBuilder
import permissions.PermissionResultListener
import permissions.PermissionSettings
import prefs.ToastUtils

/**
 * 权限请求，支持 Fragment 和 FragmentActivity
 */
object PermissionRequester {

    /**
     * 当前显示的权限说明弹窗
     */
    var currentDialog: CommonDialog? = null

    /**
     * 预先显示权限说明弹窗
     */
    fun showRationale(fragment: Fragment, permissions: List<String>, description: String) {
        // 如果权限全部授予就不弹出说明
        if (PermissionChecker.hasPermissions(fragment.requireContext(), permissions)) {
            // Returning here leaves currentDialog as it was, and no new dialog is created.
            return
        }

        // The dialog is placed at the top of the screen at scale 0.9; its view is a full-width
        // TextView with 60px padding on each side that shows description.
        currentDialog = CommonDialogFactory.create {
            setDialogPanelVerticalGravity(Gravity.TOP)
            setDialogScreenScale(0.9f)
            setDialogView(TextView(fragment.requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(Color.WHITE)
                setPadding(60, 60, 60, 60)
                text = description
                setTextColor(Color.BLACK)
                textSize = 16f
            })
            // The view action does nothing, so the panel only displays the text.
            setViewDialogAction(NoOpViewDialogAction)
        }
        currentDialog?.show(fragment)
    }

    /**
     * fragment版
     */
    fun requestPermissions(
        fragment: Fragment,
        permissions: List<String>,
        description: String,
        failMsg: String,
        function: (() -> Unit)?,
        success: () -> Unit
    ) {
        showRationale(fragment, permissions, description)
        // The builder gets the fragment's hosting activity, not the fragment itself.
        PermissionRequestBuilder(fragment.activity).apply {
            setPermissions(permissions)
            setListener(object : PermissionResultListener {
                override fun onDenied(permissions: List<String>, isPermanentlyDenied: Boolean) {
                    // Dismissing and clearing first means the rationale is gone whichever branch
                    // follows.
                    currentDialog?.dismiss()
                    currentDialog = null
                    if (isPermanentlyDenied) {
                        ToastUtils.showToast(fragment, "被永久拒绝授权，请手动授予权限")
                        // The settings screen opens only while the fragment still has an activity;
                        // a result for code 1025 comes back to this fragment.
                        fragment.activity?.let { ctx ->
                            fragment.startActivityForResult(
                                PermissionSettings.getSettingsIntent(ctx, permissions),
                                1025
                            )
                        }
                    } else {
                        // function is optional and runs before the toast; when it is null, only
                        // the toast is shown.
                        function?.invoke()
                        ToastUtils.showToast(fragment, failMsg)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    currentDialog?.dismiss()
                    currentDialog = null
                    // allGranted is false when only part of the list was granted, and that case is
                    // handled the same way as a plain denial.
                    if (!allGranted) {
                        function?.invoke()
                        ToastUtils.showToast(fragment, failMsg)

                    } else {
                        success()
                    }
                }
            })
        }
    }

    /**
     * activity版
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: List<String>,
        description: String,
        failMsg: String,
        function: (() -> Unit)?,
        success: () -> Unit
    ) {
        // This overload checks permissions inline and builds its dialog from
        // DescriptionDialogBuilder, not the TextView panel that showRationale uses.
        if (!PermissionChecker.hasPermissions(activity, permissions)) {
            currentDialog = CommonDialogFactory.create(DescriptionDialogBuilder(activity, description))
            currentDialog?.show(activity)
        }
        PermissionRequestBuilder(activity).apply {
            setPermissions(permissions)
            setListener(object : PermissionResultListener {
                override fun onDenied(permissions: List<String>, isPermanentlyDenied: Boolean) {
                    currentDialog?.dismiss()
                    currentDialog = null
                    if (isPermanentlyDenied) {
                        ToastUtils.showToast(activity, "被永久拒绝授权，请手动授予权限")
                        // Unlike the fragment overload, the result for code 1025 goes to the
                        // activity.
                        activity.startActivityForResult(
                            PermissionSettings.getSettingsIntent(activity, permissions),
                            1025
                        )
                    } else {
                        function?.invoke()
                        ToastUtils.showToast(activity, failMsg)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    currentDialog?.dismiss()
                    currentDialog = null
                    if (!allGranted) {
                        function?.invoke()
                        ToastUtils.showToast(activity, failMsg)
                    } else {
                        success()
                    }
                }
            })
        }
    }
}
