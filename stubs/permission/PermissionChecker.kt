/*
 * Stand-in for the runtime-permission library: whether permissions are granted. All-files access
 * (MANAGE_EXTERNAL_STORAGE) is a special permission, granted in the system settings.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

object PermissionChecker {

    @JvmStatic
    fun isGranted(context: Context, permissions: List<String>): Boolean = permissions.all { isGranted(context, it) }

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
}
