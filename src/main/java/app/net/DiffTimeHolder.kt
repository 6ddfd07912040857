/*
 * Keeps a time difference in two forms: a settable in-memory value and a lazily loaded stored
 * value under "sp_diff_time" that defaults to 0 and is read only on first access.
 */
package app.net

import android.app.Application
import di.ServiceLocator
import prefs.getLongPref

object DiffTimeHolder {

    var diffTime: Long? = null

    val diffTimeLazy by lazy {
        ServiceLocator.get(Application::class.java).getLongPref("sp_diff_time", 0)
    }
}
