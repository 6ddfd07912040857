/*
 * Callback contract for pointer events: moves with an x/y position, and taps.
 */
package app.download;

public interface PointListener {
    void onMove(float x,float y);

    void onTap();
}
