/*
 * Supplies the tab strip on the anchor user info screen, with one title per entry in titles and a
 * sliding bitmap indicator. Each title gets a click handler that moves the ViewPager with id vp to
 * the same index. Because getCount returns titles.size, the pager needs one page for each title;
 * otherwise a tap can point at a missing page. getTitleView receives indices from 0 to titles.size
 * - 1.
 */
package app.ui.callback

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.indicator.ColorTitleView
import app.ui.indicator.SlidingBitmapIndicator
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.AnchorUserInfoActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class AnchorTabAdapter(
    private val activity: AnchorUserInfoActivity,
    private val titles: ArrayList<String>
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        val bitmap = ImageUtils.getBitmap(R.mipmap.ic_tab_indicator)
        // The context is force-unwrapped, so a null context throws here.
        return SlidingBitmapIndicator(context!!, bitmap)
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val title = ColorTitleView(context)
        title.normalColor = getResColor(R.color.tab_normal_color)
        title.selectedColor = getResColor(R.color.colorPrimary)
        title.setText(titles[index])
        // A title is drawn at 13 and grows to 15 when selected, so the current tab differs in size
        // as well as colour.
        title.normalSize = 13.0f
        title.selectedSize = 15.0f
        title.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val viewPager = activity.findViewById<ViewPager>(R.id.vp)
                    viewPager.setCurrentItem(index)
                }
            }
        )
        return title
    }
}
