/*
 * Builds MainActivity's match tab strip, taking the tab count from titles. Each tab shows the icon
 * at the same index in iconRes, inside a view inflated from item_match_tab, and a sliding bitmap
 * indicator marks the current tab. Tapping a tab moves the ViewPager with id vp_match to that
 * index. The title strings only set the count and are never shown, and iconRes needs at least
 * titles.size entries. For example, with two titles and two icons, getTitleView is called with 0
 * and 1 and reads iconRes[0] and iconRes[1].
 */
package app.ui.callback

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.ui.indicator.SlidingBitmapIndicator
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.MainActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MatchTabAdapter(
    private val activity: MainActivity,
    private val iconRes: ArrayList<Int>,
    private val titles: ArrayList<String>
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        val bitmap = ImageUtils.getBitmap(R.mipmap.ic_match_tab_indicator)
        return SlidingBitmapIndicator(context!!, bitmap)
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val view = CommonPagerTitleView(context)
        // The view is inflated with the activity as context and no parent, then set as the
        // CommonPagerTitleView's content.
        val content = View.inflate(activity, R.layout.item_match_tab, null)
        val img = content.findViewById<ImageView>(R.id.img_act)
        img.setImageResource(iconRes[index])
        view.setContentView(content)
        view.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val viewPager = activity.findViewById<ViewPager>(R.id.vp_match)
                    viewPager.setCurrentItem(index)
                }
            }
        )
        return view
    }
}
