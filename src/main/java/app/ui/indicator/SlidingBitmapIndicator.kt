/*
 * Draws a single bitmap as a MagicIndicator pager indicator and slides it between tabs while the
 * pager scrolls. Tab bounds arrive through onPositionDataProvide. onPageScrolled turns those
 * bounds and the scroll offset into currentX and currentY, then invalidates the view. onDraw
 * paints at those coordinates and asserts that they and the bitmap are non-null, so a draw must
 * come after at least one scroll callback that had tab data.
 */
package app.ui.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class SlidingBitmapIndicator(context: Context, bitmap: Bitmap) : View(context),
    IPagerIndicator {

    private val interpolator: Interpolator
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var items: List<PositionData>? = null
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

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        items = dataList
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap!!, currentX!!, currentY!!, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Nothing moves until a non-empty item list has been supplied through onPositionDataProvide().
        items?.takeIf { it.isNotEmpty() }?.let {
            val currentItem = FragmentContainerHelper.getImitativePositionData(it, position)
            val nextItem = FragmentContainerHelper.getImitativePositionData(it, position + 1)

            // Tab bounds are Ints, so currentWidth / 2 and width / 2 are integer divisions that
            // truncate.
            val currentWidth = currentItem.mRight - currentItem.mLeft
            // Centres the bitmap between mLeft and mRight. With mLeft = 100, mRight = 200 and a bitmap 40 wide,
            // leftX = 100 + 50 - 20 = 130.
            val leftX = currentItem.mLeft + currentWidth / 2 - bitmap!!.width / 2

            // The bitmap moves by the distance between the two left edges, scaled by the offset.
            // Trace: current mLeft 100, next mLeft 220 and offset 0.5 give 60, so currentX = 130 +
            // 60 = 190.
            var moveWidth = (nextItem.mLeft - currentItem.mLeft).toFloat()
            moveWidth *= interpolator.getInterpolation(positionOffset)
            currentX = leftX + moveWidth

            // The bitmap's bottom edge sits on the item's mBottom.
            currentY = currentItem.mBottom - bitmap!!.height.toFloat()
            invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * The new bitmap is only drawn at the next invalidate, which the next scroll callback
     * triggers.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
