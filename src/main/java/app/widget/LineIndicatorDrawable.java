/*
 * Draws a short, round-capped horizontal line centred near the bottom of its canvas, for use as an
 * indicator. Length and thickness are converted from dp to pixels at construction and kept in
 * static fields, so every instance shares the values set by the most recently constructed one.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtils;

public class LineIndicatorDrawable extends Drawable {
    public Paint paint;

    public static int lineLength;
    public static int lineThickness;

    public LineIndicatorDrawable(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF7DB4FF);
        LineIndicatorDrawable.lineLength = DensityUtils.dpToPx(context, 10);
        LineIndicatorDrawable.lineThickness = DensityUtils.dpToPx(context, 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width equals thickness, so the round caps extend the line by half the thickness
        // past each end.
        paint.setStrokeWidth(lineThickness);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A zero-sized canvas falls back to twice the line length by twice the thickness.
        int canvasWidth = canvas.getWidth() > 0 ? canvas.getWidth() : lineLength * 2;
        int canvasHeight = canvas.getHeight() > 0 ? canvas.getHeight() : lineThickness * 2;

        // For example, width 100 with length 30 gives startX 35 and endX 65; height 20 with
        // thickness 9 gives y 11, so the stroke covers 6.5 to 15.5.
        int startX = (canvasWidth - lineLength) / 2;
        int startY = canvasHeight - lineThickness;

        int endX = startX + lineLength;
        int endY = startY;

        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public int getTintColor() {
        return 0xFF14B9C8;
    }

    public int getBaseColor() {
        return 0xFF14B9C8;
    }

    @Override
    public int getIntrinsicHeight() {
        // Reports the shared thickness as intrinsic height; intrinsic width keeps the Drawable
        // default of -1.
        return LineIndicatorDrawable.lineThickness;
    }
}
