// PLACEHOLDER (backend branch only): a minimal copy so that this branch compiles and runs its tests. Owner: the SDK stand-ins helper (AndroidAutoSize).
package me.jessyan.autosize

import android.app.Activity
import me.jessyan.autosize.external.ExternalAdaptInfo
import me.jessyan.autosize.internal.CustomAdapt

object AutoSize {
    @JvmStatic
    fun autoConvertDensityOfCustomAdapt(activity: Activity, customAdapt: CustomAdapt) {}

    @JvmStatic
    fun autoConvertDensityOfExternalAdaptInfo(activity: Activity, info: ExternalAdaptInfo) {}

    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) {}
}
