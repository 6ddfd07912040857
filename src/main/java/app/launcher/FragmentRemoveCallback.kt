/*
 * Forwards an activity result after removing the headless launch fragment from its manager; with a
 * null callback the result is only used for cleanup.
 */
package app.launcher

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 收到结果后先移除用于跳转的fragment，再把结果转给callback
 */
class FragmentRemoveCallback(
    private val fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val callback: ActivityResultCallback<ActivityResult>?,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Skips removal when the fragment is no longer added.
        if (fragment.isAdded) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
        callback?.onActivityResult(result)
    }
}
