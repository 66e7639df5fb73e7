/*
 * Supplies the tab titles and the selection indicator for the rank screen's CommonNavigator. The
 * tab count follows the titles list. Each title is a ClipTitleView, and tapping it sets the rank
 * fragment's ViewPager to that title's index. The indicator is a rounded line inset inside a
 * 26dp-tall band.
 */
package app.ui.misc

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.indicator.ClipTitleView
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import common.util.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RankTitleAdapter(
    private val rankFragment: RankFragment,
    private val titles: ArrayList<String>
) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        var b = LinePagerIndicator(context)
        // The line is inset by m on each side. With m = 1.5dp the height is 26dp - 3dp = 23dp and
        // the radius is half of that, 11.5dp, which gives a pill shape.
        var lineH = SizeUtils.dp2px(26F).toFloat()
        var m = context!!.dpToPx(1.5).toFloat()
        b.lineHeight = lineH - m * 2
        b.roundRadius = (lineH - m * 2) / 2
        // Both offsets equal the inset m, so the pill sits m away from the band's edges.
        b.yOffset = m
        b.xOffset = m
        // The indicator uses the same colour int as the title text below.
        b.setColors(-1)
        return b
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        var clipView = ClipTitleView(context)
        clipView.text = titles[index]
        clipView.setTextColor(-1)
        clipView.setTextSize(
            SizeUtils.sp2px(12F)
        )
        clipView.setClipColor(getResColor(R.color.colorPrimary))
        clipView.setTextBold(true)
        clipView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The pager is looked up on each tap, which needs the rank fragment's view to
                // still exist.
                rankFragment.requireView().findViewById<ViewPager>(R.id.vp).currentItem = index
            }
        })

        return clipView
    }

}
