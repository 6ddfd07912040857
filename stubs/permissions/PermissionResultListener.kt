/*
 * Stand-in for the runtime-permission library (its second renamed copy): request result.
 */
package permissions

interface PermissionResultListener {
    fun onDenied(permissions: List<String>, isPermanentlyDenied: Boolean)

    fun onGranted(permissions: List<String>, allGranted: Boolean)
}
