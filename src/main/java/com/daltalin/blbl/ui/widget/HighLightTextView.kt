/*
 * Draws a fixed highlight icon in the top-right corner of a checkable text view, on top of the
 * normal text drawing, and lets callers switch it on or off or recolour the background. The bitmap
 * and inset are set once per view; changing showHighLight forces a redraw so onDraw picks up the
 * new state.
 */
package com.daltalin.blbl.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import androidx.appcompat.widget.AppCompatCheckedTextView
import java.util.Locale

class HighLightTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    AppCompatCheckedTextView(context, attributeSet) {
    /**
     * Setting this calls invalidate() so the icon appears or disappears on the next draw pass.
     */
    var showHighLight = true
        set(value) {
            field = value
            invalidate()
        }
    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }
    val highlightBitmap: Bitmap = ImageUtils.getBitmap(R.mipmap.ic_highlight)
    var offset = SizeUtils.dp2px(2.5f)

    /**
     * The icon is inset by offset from both the right edge and the top; e.g. width 200px, bitmap
     * 30px, offset 8px gives x = 162, y = 8.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (showHighLight) {
            canvas?.drawBitmap(
                highlightBitmap,
                (width - highlightBitmap.width - offset).toFloat(),
                offset.toFloat(),
                mPaint
            )
        }
    }

    /**
     * Expects six hex digits (RRGGBB); "#FF" is prefixed to make the colour fully opaque. Null or
     * empty input, or a background that is not a GradientDrawable, leaves the background
     * unchanged.
     */
    fun setBackColor(color: String?) {
        val drawableBg = background
        if (drawableBg is GradientDrawable) {
            if (!color.isNullOrEmpty()) {
                drawableBg.setColor(Color.parseColor("#FF${color.uppercase(Locale.ROOT)}"))
            }
        }
    }
}
