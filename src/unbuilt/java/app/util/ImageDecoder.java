/*
 * Turns an image string into a Drawable scaled for the current screen. The string is converted to
 * bytes by StringUtils and decoded with BitmapFactory. Any failure before the drawable is built
 * returns null.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

import codec.StringUtils;

public class ImageDecoder {


    public static Drawable decodeDrawable(String imageData, Context context) {
        ByteArrayInputStream bais = null;
        BitmapDrawable drawable = null;
        try {
            byte[] data = StringUtils.toBytes(imageData);
            bais = new ByteArrayInputStream(data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The source is treated as 480 dpi and BitmapFactory scales it to the device density.
            // On a 320 dpi screen, a 300-pixel-wide image decodes at 200 pixels.
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable e) {
        }
        // Kept outside the first try, so the stream is closed even when decoding throws. If bais
        // was never created, the close fails and that failure is swallowed.
        try {
            bais.close();
        } catch (Throwable e) {
        }
        return drawable;
    }

}
