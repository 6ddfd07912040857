/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSize): adapts an activity's density so the
 * design size (in dp) spans the screen's width (or height): density = screen px / design dp, and
 * the font scale the user chose is kept. With no design size known the density is left alone.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        autoConvertDensity(activity, 0, true);
    }

    public static void autoConvertDensityOfCustomAdapt(Activity activity, CustomAdapt customAdapt) {
        autoConvertDensity(activity, customAdapt.getSizeInDp(), customAdapt.isBaseOnWidth());
    }

    public static void autoConvertDensityOfExternalAdaptInfo(Activity activity, ExternalAdaptInfo externalAdaptInfo) {
        autoConvertDensity(activity, externalAdaptInfo.getSizeInDp(), externalAdaptInfo.isBaseOnWidth());
    }

    private static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) {
            AutoSizeConfig config = AutoSizeConfig.getInstance();
            sizeInDp = isBaseOnWidth ? config.getDesignWidthInDp(activity) : config.getDesignHeightInDp(activity);
        }
        // AndroidAutoSize's config fails a check when the design size is not above 0, whereas this
        // code just returns.
        if (sizeInDp <= 0) {
            return;
        }
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? activityMetrics.widthPixels : activityMetrics.heightPixels;
        float targetDensity = screenSize / sizeInDp;
        float targetScaledDensity = targetDensity * (systemMetrics.scaledDensity / systemMetrics.density);
        int targetDensityDpi = (int) (targetDensity * 160);

        setDensity(activityMetrics, targetDensity, targetScaledDensity, targetDensityDpi);
        setDensity(activity.getApplication().getResources().getDisplayMetrics(),
                targetDensity, targetScaledDensity, targetDensityDpi);
    }

    private static void setDensity(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
