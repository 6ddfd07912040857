/*
 * Handles an activity result by first removing the fragment that launched it, if it is still
 * added, then choosing a handler from the result code.
 */
package app.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Removes the launching fragment, then runs the success or failure callback.
 */
class FragmentResultCallback(val fragment: Fragment, val fragmentManager: FragmentManager, val successCallback: () -> Unit, val failure: (() -> Unit)?) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // 移除 Fragment
        if (fragment.isAdded) fragmentManager.beginTransaction().remove(fragment).commit()
        // Every code but RESULT_OK, cancellation included, counts as failure, and a null failure
        // handler means nothing runs.
        if (result.resultCode == Activity.RESULT_OK) successCallback() else failure?.invoke()
    }
}
