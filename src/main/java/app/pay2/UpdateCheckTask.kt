/*
 * Decides whether to show an update dialog, shows it, and returns true only when a dialog was
 * shown. It returns false at once unless the reported versionCode is higher than the installed
 * one. It then tries three paths in order: the caller's alwaysShowDialog flag, a forced update
 * when the installed version lies inside the configured limits, and a recommended update limited
 * by counters kept in the activity's shared preferences.
 */
package app.pay2

import android.app.Activity
import android.app.Application
import android.content.Context
import app.update.UpdateDialog
import java.util.Calendar
import java.util.Locale

fun checkUpdate(app: Application, alwaysShowDialog: Boolean, activity: Activity): Boolean {
    val appinfo = app as AppInfo
    // AhzyManager.updateInfo must be non-null before this runs, because every access uses !!,
    // which throws otherwise.
    val shouldUpdate = AhzyManager.updateInfo!!.versionCode > appinfo.versionCode
    if (!shouldUpdate) {
        return false
    }

    if (alwaysShowDialog) {
        UpdateDialog(
            activity,
            AhzyManager.updateInfo!!.content,
            AhzyManager.updateInfo!!.versionCode,
            false,
            AhzyManager.updateInfo!!.installPackageSwitch,
            AhzyManager.updateInfo!!.url
        ).show()

        return true
    }

    // A missing lowerLimit or upperLimit leaves that side open; for example, with lowerLimit 3 and
    // no upperLimit, installed version 5 qualifies.
    if (AhzyManager.updateInfo!!.forceStatus &&
        appinfo.versionCode >= (AhzyManager.updateInfo!!.lowerLimit ?: 0) &&
        appinfo.versionCode <= (AhzyManager.updateInfo!!.upperLimit ?: Int.MAX_VALUE)
    ) {
        UpdateDialog(
            activity,
            AhzyManager.updateInfo!!.content,
            AhzyManager.updateInfo!!.versionCode,
            true,
            AhzyManager.updateInfo!!.installPackageSwitch,
            AhzyManager.updateInfo!!.url
        ).show()
        return true
    }

    if (!AhzyManager.updateInfo!!.recommendStatus) {
        return false
    }

    // Recommend up to remindCount times; after that, reset and show again once a day has passed.
    var showTips = false
    val spUpdateDialogTipTimes = "sp_update_dialog_tip_times"
    val spUpdateDialogTipLastTime = "sp_update_dialog_tip_last_time"
    val remindCount = AhzyManager.updateInfo!!.remindCount
    val sharedPreferences =
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    // Both stored values default to zero, so the first call starts with no prior reminders.
    val tips = sharedPreferences.getInt(spUpdateDialogTipTimes, 0)
    val lastShowTime = sharedPreferences.getLong(spUpdateDialogTipLastTime, 0L)
    if (tips < remindCount) {
        editor.putInt(spUpdateDialogTipTimes, tips + 1).apply()
        editor.putLong(
            spUpdateDialogTipLastTime,
            Calendar.getInstance(Locale.CHINA).timeInMillis
        )
        editor.apply()
        showTips = true
    } else {
        val nowTime = Calendar.getInstance(Locale.CHINA).timeInMillis
        val timePass = nowTime - lastShowTime
        // The window is 86,400,000 ms. Once remindCount reminders are used, another shows only a
        // full day after the last one, and the counter restarts at zero.
        if (timePass > (1000 * 60 * 60 * 24)) {
            editor.putInt(spUpdateDialogTipTimes, 0)
            editor.putLong(
                spUpdateDialogTipLastTime,
                Calendar.getInstance(Locale.CHINA).timeInMillis
            )
            editor.apply()
            showTips = true
        } else {
            showTips = false
        }
    }
    if (!showTips) {
        return false
    }

    UpdateDialog(
        activity,
        AhzyManager.updateInfo!!.content,
        AhzyManager.updateInfo!!.versionCode,
        false,
        AhzyManager.updateInfo!!.installPackageSwitch,
        AhzyManager.updateInfo!!.url
    ).show()

    return true
}
