/*
 * Stops a non-touch (fling) nested scroll once the app bar has already reached the edge it is
 * being driven toward.
 */
package app.launcher;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarScrollUtils {
    /**
     * 在指定情况下停止滚动
     */
    public static void stopFlingAtEdge(AppBarLayout.Behavior appBarBehavior,
                                       int velocityX, AppBarLayout child,
                                       View target, int consumed) {
        // Only acts when consumed is exactly 1.
        if (consumed == 1) {
            int offset = appBarBehavior.getTopAndBottomOffset();
            // An AppBarLayout offset of 0 is fully expanded and -totalScrollRange fully collapsed;
            // with a range of 200, velocityX > 0 at offset -200, or velocityX < 0 at offset 0,
            // halts the fling.
            if ((velocityX < 0 && offset == 0) || (velocityX > 0 && offset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
