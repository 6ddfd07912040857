/*
 * Lets an activity draw under a transparent status bar with dark icons, and reports the bar's
 * height. setup runs the steps in order: content first extends behind the system bars, then the
 * bar colour turns transparent, then light-bar appearance gives dark icons. Only enableEdgeToEdge
 * tolerates a null activity.
 */
package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import app.download.getStatusBarHeight as statusBarHeight

/**
 * 状态栏：透明、沉浸、深色字体
 */
object StatusBarUtils {

    /** 内容延伸到状态栏下 */
    @JvmStatic
    fun enableEdgeToEdge(activity: Activity?) {
        activity ?: return
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) {
        enableEdgeToEdge(activity)
        setStatusBarTransparent(activity)
    }

    @JvmStatic
    fun setStatusBarDarkFont(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.isAppearanceLightStatusBars = true
    }

    /** 透明状态栏与深色字体 */
    @JvmStatic
    fun setup(activity: Activity) {
        setTransparentStatusBar(activity)
        setStatusBarDarkFont(activity)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = statusBarHeight(context)
}
