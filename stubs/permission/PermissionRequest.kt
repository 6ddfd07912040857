/*
 * Stand-in for the runtime-permission library: asks for permissions and reports the result.
 * Special permissions (all-files access) open their settings screen; the others use the system
 * dialog. Both go through a headless fragment that receives the result.
 */
package permission

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionRequest(private val activity: FragmentActivity?) {

    private val permissions = ArrayList<String>()

    fun permission(list: List<String>): PermissionRequest {
        permissions.addAll(list)
        return this
    }

    fun request(listener: PermissionResultListener) {
        val activity = activity ?: return
        if (PermissionChecker.isGranted(activity, permissions)) {
            listener.onPermissionsRefused(permissions, true)
            return
        }
        val fragment = Fragment()
        val manager = activity.supportFragmentManager
        val report = {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            val granted = permissions.filter { PermissionChecker.isGranted(activity, it) }
            val denied = permissions - granted.toSet()
            if (denied.isEmpty()) {
                listener.onPermissionsRefused(granted, true)
            } else {
                val special = Manifest.permission.MANAGE_EXTERNAL_STORAGE in denied
                val neverAsk = !special && denied.none { activity.shouldShowRequestPermissionRationale(it) }
                listener.onPermissionsDenied(denied, neverAsk)
            }
        }
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE in permissions) {
            val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { report() }
            manager.beginTransaction().add(fragment, "permissionRequest").commitNow()
            launcher.launch(PermissionUtils.createPermissionIntent(activity, permissions))
        } else {
            val launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { report() }
            manager.beginTransaction().add(fragment, "permissionRequest").commitNow()
            launcher.launch(permissions.toTypedArray())
        }
    }
}
