/*
 * Tab title for MagicIndicator that switches between two solid colours. setTextColor records the
 * normal colour. The clip colour set through setClipColor is painted while the tab is selected,
 * and the normal colour comes back when it is deselected.
 */
package app.ui.indicator

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab title drawn in the clip colour while its page is selected and in the text colour otherwise.
 */
class ClipTitleView(context: Context?) : TextView(context), IPagerTitleView {
    private var normalColor = 0
    private var clipColor = 0

    init {
        gravity = Gravity.CENTER
        // The padding is 10dp on both sides, converted to pixels; at a density of 3 that is 30px.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    /**
     * This override is the only place normalColor is recorded, so colours meant to last must go
     * through it.
     */
    override fun setTextColor(color: Int) {
        normalColor = color
        super.setTextColor(color)
    }

    fun setClipColor(color: Int) {
        clipColor = color
    }

    /** The size in pixels. */
    fun setTextSize(size: Int) {
        // The value is taken as raw pixels with no density scaling, so 42 gives 42px on any
        // screen.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setTextBold(bold: Boolean) {
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onSelected(index: Int, totalCount: Int) {
        // super is called so the clip colour does not overwrite the recorded normalColor.
        super.setTextColor(clipColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.setTextColor(normalColor)
    }

    /**
     * The colour does not blend during a swipe. It changes only when a tab is selected or
     * deselected.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
