// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the lead (app/launcher/FragmentLauncher.kt of the first commit).
package app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class FragmentLauncher(val mContentObj: Any) {
    private val extras = Bundle()

    fun putArgs(vararg data: Any?): FragmentLauncher {
        var i = 0
        while (i + 1 < data.size) {
            when (val v = data[i + 1]) {
                is Boolean -> extras.putBoolean(data[i].toString(), v)
                else -> extras.putString(data[i].toString(), v?.toString())
            }
            i += 2
        }
        return this
    }

    fun startActivity(targetActivity: Class<out Activity>, options: Bundle?) {
        val context = mContentObj as Context
        context.startActivity(Intent(context, targetActivity).putExtras(extras), options)
    }
}
