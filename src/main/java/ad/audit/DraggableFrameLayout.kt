/*
 * A FrameLayout that moves itself with translationX/Y while a drag is armed. A drag arms on touch
 * down when longPressDelay is 0. Otherwise it arms on the first move event that comes at least
 * longPressDelay ms after down. Arming vibrates briefly on API 26+ and calls onTap. Every up or
 * cancel reports the current translation through onMove. After a gesture has moved the view, its
 * remaining events are consumed instead of reaching children, which keeps drags from acting as
 * child clicks.
 */
package ad.audit

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.widget.FrameLayout
import app.download.PointListener
import util.DensityUtils

class DraggableFrameLayout constructor(context: Context) : FrameLayout(context, null, 0) {
    /**
     * 0 为立即拖动
     */
    private var longPressDelay: Long = 0L
    private var downTime = 0L

    private var longPressed = false

    //手指第一次落点的本地坐标
    private var downX = 0f
    private var downY = 0f
    private var dragListener: PointListener? = null
    /**
     * Cleared on each down. Once set, every later event of that gesture is consumed.
     */
    private var dragged = false
    private val screenWidth by lazy { DensityUtils.getScreenWidth(context) }
    private val screenHeight by lazy { DensityUtils.getScreenHeight(context) }

    /**
     * A value of zero or below arms dragging at once, since the checks only test for > 0.
     */
    fun setDelay(delay: Long) {
        longPressDelay = delay
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (longPressDelay > 0L && !longPressed) {
                    // Elapsed time is checked only on move events. A finger held still sends none,
                    // so it never arms. For example, with a delay of 500, a move 520 ms after down
                    // arms the drag.
                    if (System.currentTimeMillis() - downTime >= longPressDelay) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            vibrator.vibrate(VibrationEffect.createOneShot(200, 10))
                        }
                        longPressed = true
                        dragListener?.onTap()
                    }
                }
                if (longPressed) {
                    // The parent maps events into this view's coordinates, which already include
                    // translation. So the offset from the down point works as the finger's shift
                    // since the last applied move.
                    val deltaX = event.x - downX
                    val deltaY = event.y - downY
                    // A move with no offset on either axis is ignored.
                    if (deltaX != 0f || deltaY != 0f) {
                        val newLeft = left + translationX + deltaX
                        val newRight = right + translationX + deltaX
                        // Each axis is accepted only if the whole view stays strictly inside the
                        // screen. For example, with left 0, translationX 10 and deltaX -15,
                        // newLeft is -5, so the X move is dropped.
                        if (newLeft > 0f && newRight < screenWidth) {
                            translationX += deltaX
                        }
                        val newTop = top + translationY + deltaY
                        val newBottom = bottom + translationY + deltaY
                        if (newTop > 0f && newBottom < screenHeight) {
                            translationY += deltaY
                        }
                        // Set even when both axes were rejected at a screen edge, so the gesture
                        // is still consumed.
                        dragged = true
                    }
                }
                return if (dragged) true else super.dispatchTouchEvent(event)
            }
            // Runs on every release, including taps that never dragged. The event then falls
            // through to the final return.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragListener?.onMove(translationX, translationY)
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragged = false
                downTime = System.currentTimeMillis()
                if (longPressDelay > 0L){
                    longPressed = false
                }else{
                    longPressed = true
                    dragListener?.onTap()
                }
            }
            else -> return if (dragged) true else super.dispatchTouchEvent(event)
        }
        // After a down, dragged is false, so the down still reaches the children.
        return if (dragged) true else super.dispatchTouchEvent(event)
    }

    fun setOnDragListener(listener: PointListener) {
        this.dragListener = listener
    }
}
