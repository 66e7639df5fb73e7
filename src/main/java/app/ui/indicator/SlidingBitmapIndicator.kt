package app.ui.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import i0.a.a.a.d.a.b.c
import i0.a.a.a.d.a.d.a_2

/**
 * Draws a bitmap that slides between pager tab items as the pager scrolls.
 */
class SlidingBitmapIndicator(context: Context, bitmap: Bitmap) : View(context),
    c {

    private val interpolator: Interpolator
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var items: List<a_2>? = null
    private var currentX: Float? = null
    private var currentY: Float? = null
    private var bitmap: Bitmap? = null

    init {
        LinearInterpolator()
        val linearInterpolator = LinearInterpolator()
        interpolator = linearInterpolator
        val r = RectF()
        paint.style = Paint.Style.FILL
        this.bitmap = bitmap
    }

    override fun a(dataList: List<a_2>) {
        items = dataList
    }

    /**
     * Only valid after onPageScrolled has set currentX and currentY. bitmap must be non-null here.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap!!, currentX!!, currentY!!, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Nothing moves until a non-empty item list has been supplied through a().
        items?.takeIf { it.isNotEmpty() }?.let {
            val currentItem = g.a.a.a.y0.m.o1.c.I(it, position)
            val nextItem = g.a.a.a.y0.m.o1.c.I(it, position + 1)

            val currentWidth = currentItem.c - currentItem.a
            // Centres the bitmap between a and c. With a = 100, c = 200 and a bitmap 40 wide,
            // leftX = 100 + 50 - 20 = 130.
            val leftX = currentItem.a + currentWidth / 2 - bitmap!!.width / 2

            var moveWidth = (nextItem.a - currentItem.a).toFloat()
            // The linear interpolator maps the offset directly. A gap of 120 at offset 0.5 moves
            // the bitmap 60.
            moveWidth *= interpolator.getInterpolation(positionOffset)
            currentX = leftX + moveWidth

            // The bitmap's bottom edge sits on the item's d.
            currentY = currentItem.d - bitmap!!.height.toFloat()
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
