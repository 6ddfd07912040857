/*
 * Neither shadow declares an @Implementation method of its own, so the methods of TabHost and
 * TabSpec run as framework code.
 */
package com.bririvik.touping.start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's TabHost and TabSpec shadows with none, so the framework's own TabHost runs
 * and the bottom tabs get their indicator views, as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
