/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): the design size, read from the
 * manifest's <meta-data> "design_width_in_dp" / "design_height_in_dp", and the external adapt
 * settings.
 */
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private boolean designSizeRead;
    private int designWidthInDp;
    private int designHeightInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    /** The manifest's design width in dp, or 0 if it names none. */
    int getDesignWidthInDp(Context context) {
        readDesignSize(context);
        return designWidthInDp;
    }

    /** The manifest's design height in dp, or 0 if it names none. */
    int getDesignHeightInDp(Context context) {
        readDesignSize(context);
        return designHeightInDp;
    }

    private synchronized void readDesignSize(Context context) {
        if (designSizeRead) {
            return;
        }
        designSizeRead = true;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidthInDp = metaData.getInt("design_width_in_dp", 0);
                designHeightInDp = metaData.getInt("design_height_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Our own package is always found.
        }
    }
}
