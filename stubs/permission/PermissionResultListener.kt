/*
 * Stand-in for the runtime-permission library the app uses (a renamed copy; not served by the
 * registry). Result of a request: onPermissionsRefused(granted, allGranted) reports the granted
 * permissions, onPermissionsDenied(denied, doNotAskAgain) the denied ones.
 */
package permission

interface PermissionResultListener {
    fun onPermissionsDenied(deniedPermissions: List<String>, almostRefused: Boolean)

    fun onPermissionsRefused(refusedPermissions: List<String>, almostRefused: Boolean)
}
