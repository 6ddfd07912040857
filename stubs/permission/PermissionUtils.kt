/*
 * Stand-in for the runtime-permission library: list helper and the settings screen for denied
 * permissions.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionUtils {

    @JvmStatic
    fun asArrayList(vararg permissions: String): ArrayList<String> = arrayListOf(*permissions)

    @JvmStatic
    fun createPermissionIntent(context: Context, permissions: List<String>): Intent {
        val action = if (Manifest.permission.MANAGE_EXTERNAL_STORAGE in permissions) {
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        } else {
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
        return Intent(action, Uri.parse("package:" + context.packageName))
    }
}
