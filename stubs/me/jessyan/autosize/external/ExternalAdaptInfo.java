/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.external.ExternalAdaptInfo): the design size of
 * an activity that cannot implement CustomAdapt. A size of 0 or less means the design size from
 * the manifest.
 */
package me.jessyan.autosize.external;

public class ExternalAdaptInfo {
    private final boolean isBaseOnWidth;
    private final float sizeInDp;

    public ExternalAdaptInfo(boolean isBaseOnWidth) {
        this(isBaseOnWidth, 0);
    }

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        this.isBaseOnWidth = isBaseOnWidth;
        this.sizeInDp = sizeInDp;
    }

    public boolean isBaseOnWidth() {
        return isBaseOnWidth;
    }

    public float getSizeInDp() {
        return sizeInDp;
    }
}
