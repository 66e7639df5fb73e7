/*
 * Builds a MagicIndicator navigator for the rank screen whose tabs are images instead of text.
 * Each title view shows the normalImgs image for its position and fades between half and full
 * opacity as the pager scrolls. A white rounded line marks the current page. Tapping a tab sets
 * the activity's ViewPager (id vp) to that position.
 */
package app.ui.callback

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.RankActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/** 榜单指示器适配 */
class RankIndicatorAdapter(
    val activity: RankActivity,
    val normalImgs: ArrayList<Int>,
    val selectedImgs: ArrayList<Int>
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // The count comes from selectedImgs, but images are read from normalImgs, so normalImgs
        // needs at least as many entries or getTitleView throws for the last positions.
        return selectedImgs.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY keeps the line at a fixed 15dp whatever the tab's width; 4dp height with a
        // 2dp radius gives fully rounded ends.
        indicator.lineWidth = SizeUtils.dp2px(15f).toFloat()
        indicator.lineHeight = SizeUtils.dp2px(4f).toFloat()
        indicator.roundRadius = SizeUtils.dp2px(2f).toFloat()
        indicator.setColors(Color.WHITE)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        return indicator
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        val view = CommonPagerTitleView(context)
        // Inflated with a null parent, so layout_* attributes on the XML root are ignored; the
        // CommonPagerTitleView hosts it as content.
        val v = activity.layoutInflater.inflate(R.layout.indicator_img, null)
        val iv = v.findViewById<ImageView>(R.id.iv_bg)
        iv.setImageResource(normalImgs[position])
        view.setContentView(v)
        view.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                iv.setImageResource(normalImgs[index])
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                // Alpha falls from 1 at leavePercent 0 to 0.5 at leavePercent 1; onEnter mirrors
                // it, so an enterPercent of 0.4 gives 0.7.
                iv.alpha = 1 - leavePercent * 0.5f
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                iv.alpha = 0.5f + enterPercent * 0.5f
            }

            override fun onDeselected(index: Int, totalCount: Int) {
            }

        }
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.findViewById<ViewPager>(R.id.vp).currentItem = position
            }

        })
        return view
    }
}
