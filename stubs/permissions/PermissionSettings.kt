/*
 * Stand-in for the runtime-permission library (its second renamed copy): the settings screen.
 */
package permissions

import android.content.Context
import android.content.Intent

object PermissionSettings {
    @JvmStatic
    fun getSettingsIntent(context: Context, permissions: List<String>): Intent =
        permission.PermissionUtils.createPermissionIntent(context, permissions)
}
