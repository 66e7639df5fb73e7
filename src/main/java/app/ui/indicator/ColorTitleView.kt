package app.ui.indicator

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab title that switches between the normal and the selected colour (and text size, when given)
 * as its page is deselected or selected.
 */
class ColorTitleView(context: Context?) : TextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0
    var normalSize = 0f
    var selectedSize = 0f

    init {
        gravity = Gravity.CENTER
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        if (selectedSize > 0) textSize = selectedSize
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        if (normalSize > 0) textSize = normalSize
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
