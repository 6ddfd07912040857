/*
 * Hides the held FrameLayout when the AnyThink shake view reports a dismiss, so the layout stops
 * taking space.
 */
package app.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATShakeViewListener;

public class ShakeListener implements ATShakeViewListener {
    public final FrameLayout layout;

    public ShakeListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.setVisibility(View.GONE);
    }
}
