/*
 * Stand-in for the runtime-permission library (its second renamed copy): whether permissions are
 * granted; the same check as permission.PermissionChecker.
 */
package permissions

import android.content.Context

object PermissionChecker {
    @JvmStatic
    fun hasPermissions(context: Context, permissions: List<String>): Boolean =
        permission.PermissionChecker.isGranted(context, permissions)
}
