/*
 * A horizontal LinearLayout that also keeps a spacing value of 5 dp, converted to pixels for the
 * device.
 */
package app.nativead;

import android.content.Context;
import android.widget.LinearLayout;

public class ImageListView extends LinearLayout {
    public int spacing;
    public ImageListView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        spacing = AdViewUtils.dpToPx(context, 5.0F);
    }
}
