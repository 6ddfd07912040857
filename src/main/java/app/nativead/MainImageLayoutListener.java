/*
 * Sizes a main image's FrameLayout params once its view has been laid out, keeping the source
 * aspect ratio for wider-than-tall images and falling back to a fixed ratio otherwise.
 */
package app.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class MainImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Context context;
    public final int sourceWidth;
    public final int sourceHeight;
    public final FrameLayout.LayoutParams layoutParams;

    public MainImageLayoutListener(View view, Context context, int sourceWidth, int sourceHeight, FrameLayout.LayoutParams layoutParams) {
        this.view = view;
        this.context = context;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means the sizing runs only on the first layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = view.getWidth() - AdViewUtils.dpToPx(context, 10.0F);
        // Example: a 1200x600 source with a width of 310 px after the 10 dp inset gives height
        // 600*310/1200 = 155.
        if (sourceWidth > 0 && sourceHeight > 0 && sourceWidth > sourceHeight) {
            int height = sourceHeight * width / sourceWidth;
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            // The -1 is MATCH_PARENT, and the height follows a 1024:600 ratio, so a width of 512
            // gives 300.
            layoutParams.width = -1;
            layoutParams.height = width * 600 / 1024;
        }
    }
}
