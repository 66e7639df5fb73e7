/*
 * Puts an icon and a label side by side in a centred LinearLayout, set as the content of the title
 * view, and exposes the label's text, colour and size as properties. setIcons stores both icon
 * ids, and until it runs both are 0. The selection callbacks swap the icon and then pass on to the
 * base class.
 */
package app.ui.misc

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Tab title of the home tab (LiveTabFragment): an icon, swapped between the normal and the selected
 * image with the selection, beside a text.
 */
class ImagePagerTitleView(fragment: Fragment) : CommonPagerTitleView(fragment.requireContext()) {
    private val icon = ImageView(context)
    private val label = TextView(context)
    private var normalIcon = 0
    private var selectedIcon = 0

    var text: CharSequence
        get() = label.text
        set(value) { label.text = value }
    var textColor: Int
        get() = label.currentTextColor
        set(value) = label.setTextColor(value)
    /** Set in sp. */
    var textSize: Float
        get() = label.textSize
        set(value) { label.textSize = value }

    init {
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(icon)
            addView(label)
        })
    }

    fun setIcons(normal: Int, selected: Int, padding: Int) {
        normalIcon = normal
        selectedIcon = selected
        // Padding is applied only on the left and right, which spaces neighbouring tabs apart.
        setPadding(padding, 0, padding, 0)
        icon.setImageResource(normal)
    }

    /**
     * The icon shows selectedIcon here and goes back to normalIcon in onDeselected, so the two ids
     * must be set before the navigator first selects a tab.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        icon.setImageResource(selectedIcon)
        super.onSelected(index, totalCount)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        icon.setImageResource(normalIcon)
        super.onDeselected(index, totalCount)
    }
}
