package app.ui.indicator

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Lets the ClickableSpans (mentions, topics) of a TextView's text take taps: a tap released on a
 * span clicks it; a touch elsewhere goes on to the view.
 */
class SpannableTouchListener(private val text: Spannable) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val tv = v as TextView
        val layout = tv.layout ?: return false
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        val x = event.x.toInt() - tv.totalPaddingLeft + tv.scrollX
        val y = event.y.toInt() - tv.totalPaddingTop + tv.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isEmpty()) return false
        if (action == MotionEvent.ACTION_UP) spans[0].onClick(tv)
        return true
    }
}
