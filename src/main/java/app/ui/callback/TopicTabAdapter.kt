/*
 * Supplies MagicIndicator's CommonNavigator with one title per entry in titles and a single line
 * indicator. Each title is grey when not selected and white when selected. Tapping a title
 * switches the vp ViewPager to that index. getCount ties the number of titles to the list size,
 * which keeps every index passed to getTitleView inside the list.
 */
package app.ui.callback

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.TopicDetailActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TopicTabAdapter(
    private val activity: TopicDetailActivity,
    private val titles: ArrayList<String>
) :
    CommonNavigatorAdapter() {

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ColorTransitionPagerTitleView(context)
        titleView.normalColor = getResColor(R.color.md_grey_700)
        titleView.selectedColor = getResColor(R.color.white)
        // index must be below titles.size, the count returned by getCount().
        titleView.text = titles[index]
        titleView.textSize = 14F
        // setCurrentItem with false jumps straight to the page without smooth scrolling; each
        // listener keeps its own index.
        titleView.setOnClickListener { activity.findViewById<ViewPager>(R.id.vp).setCurrentItem(index, false) }
        return titleView
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Sizes are given in dp and converted to pixels; for example, on a screen with density 3,
        // lineWidth becomes 54 px and lineHeight becomes 12 px.
        indicator.roundRadius = SizeUtils.dp2px(2F).toFloat()
        indicator.lineWidth = SizeUtils.dp2px(18F).toFloat()
        indicator.lineHeight = SizeUtils.dp2px(4F).toFloat()
        indicator.setColors(getResColor(R.color.md_amber_A400))
        // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        return indicator
    }
}
