package app.pay2

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import app.ActivityVisibilityCallback
import app.download.AuditChecker
import app.event.ResponseExceptionEvent
import app.launcher.FragmentLauncher
import app.statistics.StatisticsManager
import com.welsalia.common.R
import com.rainy.dialog.CommonBindDialog
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.external.ExternalAdaptInfo
import me.jessyan.autosize.internal.CustomAdapt

/**
 * APP生命周期监听: 从后台回到前台时重新展示开屏页(热启动)，并维护 AutoSize 的适配
 */
class SplashLifecycleCallbacks(
    private val app: BaseApplication
) : ActivityVisibilityCallback() {

    /**
     * Hot launch shows the splash only if the agreement is accepted, bg_splash_ad is enabled, and
     * more than its configured seconds have passed since lastShowTime. A missing value counts as
     * 0. The current activity must also not be the splash or a stub.
     */
    override fun onActivityReady(activity: Activity) {
        // Hot launch: show the splash again once the configured interval has passed
        if (app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
                .getBoolean("sp_is_agreement", false) &&
            AuditChecker.isOperationEnabled("bg_splash_ad") && app.autoClickEnabled &&
            System.currentTimeMillis() - app.lastShowTime > (AuditChecker.getOperationNumValue("bg_splash_ad")
                ?: 0) * 1000 &&
            app.activityCallbacks.currentActivity?.javaClass?.name != app.splashActivity.name &&
            app.activityCallbacks.currentActivity?.javaClass?.name != app.splashActivity.name
            && activity.javaClass.name !in app.stubActivityNames
        ) {
            FragmentLauncher(activity).apply {
                putArgs("hot_launch", true)
            }.startActivity(app.splashActivity, null)
            // Called after startActivity so the splash scales in. 0 gives the leaving activity no
            // exit animation.
            activity.overridePendingTransition(R.anim.scale_in, 0)
        }
        // Every lazyMap entry is set to true on each ready event, whether or not the splash was
        // shown.
        app.lazyMap.value.keys.forEach { key -> app.lazyMap.value[key] = true }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Runs once per process. Error logs upload only if that first resumed activity isn't the
        // splash.
        if (!app.adEnabled) {
            app.adEnabled = true
            if (activity.javaClass != app.splashActivity) {
                app.launchInBackground {
                    StatisticsManager.uploadErrorLogs()
                }
            }
        }
        // Re-apply the AutoSize density once after an activity that cancels adaptation was stopped
        if (!AutoSizeConfig.getInstance().externalAdaptManager.isCancelAdapt(activity.javaClass)) {
            // The flag is set only when an activity that cancels adaptation stops. It is cleared
            // here, so the density is re-applied once. Order: CustomAdapt, then external info,
            // then global.
            if (app.privacyAccepted) {
                app.privacyAccepted = false
                if (activity is CustomAdapt) {
                    AutoSize.autoConvertDensityOfCustomAdapt(activity, activity)
                } else {
                    val activityExternalAdaptInfo: ExternalAdaptInfo? =
                        AutoSizeConfig.getInstance().externalAdaptManager.getExternalAdaptInfoOfActivity(
                            activity.javaClass
                        )
                    if (activityExternalAdaptInfo != null) {
                        AutoSize.autoConvertDensityOfExternalAdaptInfo(
                            activity, activityExternalAdaptInfo
                        )
                    } else {
                        AutoSize.autoConvertDensityOfGlobal(activity)
                    }
                }
            }
        }
        // interstitialShowing stays set until the content frame reports isAdded.
        if (app.interstitialShowing) {
            val isAdded =
                activity.findViewById<FrameLayout?>(android.R.id.content)?.let { BaseApplication.isAdded(it) } == true
            if (isAdded) {
                app.interstitialShowing = false
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The next resumed activity that adapts picks this up.
        if (AutoSizeConfig.getInstance().externalAdaptManager.isCancelAdapt(activity.javaClass)) {
            app.privacyAccepted = true
        }
    }
}

class ResponseExceptionDialogBinder(
    private val responseExceptionEvent: ResponseExceptionEvent
) : (CommonBindDialog) -> Unit {
    override fun invoke(dialog: CommonBindDialog) {
        dialog.OooOoO = R.layout.ahzy_dialog_response_exception
        dialog.OooOOoo(ResponseExceptionMessageBinder(responseExceptionEvent))
    }
}
