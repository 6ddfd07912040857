/*
 * Stand-in for the runtime-permission library (its second renamed copy): setting the listener
 * starts the request, through permission.PermissionRequest.
 */
package permissions

import androidx.fragment.app.FragmentActivity

class PermissionRequestBuilder(private val activity: FragmentActivity?) {
    private var permissions: List<String> = emptyList()

    fun setPermissions(list: List<String>) {
        permissions = list
    }

    fun setListener(listener: PermissionResultListener) {
        permission.PermissionRequest(activity).permission(permissions).request(object : permission.PermissionResultListener {
            override fun onPermissionsDenied(deniedPermissions: List<String>, almostRefused: Boolean) =
                listener.onDenied(deniedPermissions, almostRefused)

            override fun onPermissionsRefused(refusedPermissions: List<String>, almostRefused: Boolean) =
                listener.onGranted(refusedPermissions, almostRefused)
        })
    }
}
