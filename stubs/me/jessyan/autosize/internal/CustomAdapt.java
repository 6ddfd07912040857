/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt): an activity that names
 * its own design size. A size of 0 or less means the design size from the manifest.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
