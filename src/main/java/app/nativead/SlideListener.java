/*
 * On the AnyThink shake view's dismiss callback, sets the held FrameLayout to GONE, which hides it
 * and frees its space.
 */
package app.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATShakeViewListener;

public class SlideListener implements ATShakeViewListener {
    public final FrameLayout layout;

    public SlideListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.setVisibility(View.GONE);
    }
}
