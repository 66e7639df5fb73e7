/*
 * A touch listener that treats a down/up pair moving at most 10 pixels on each axis as a tap, and
 * then calls performClick on the wrapped view.
 */
package app.callorder

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** 是否是点击事件 - 内部类 */
class TapDetector(private val view: View) : View.OnTouchListener {
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Always returns false, so the event still reaches the view's other touch handling. For
     * example, a down at (100,100) and an up at (108,95) give deltas of 8 and 5 and click; an up
     * at (112,100) does not.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // A touched view whose id is 0 never triggers the click.
            if (v.id != 0) {
                val deltaX: Float = abs(downX - event.x)
                val deltaY: Float = abs(downY - event.y)
                if (deltaX <= 10f && deltaY <= 10f) {
                    view.performClick()
                }
            }
        }
        return false
    }
}
