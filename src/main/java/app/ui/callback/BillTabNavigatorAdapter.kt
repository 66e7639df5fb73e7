/*
 * Supplies the tab strip of BillListActivity: one colored title per string in items, and a bitmap
 * indicator that slides under the selected tab. Tapping a title sets the activity's vp pager to
 * the same index, so items must follow the pager's page order.
 */
package app.ui.callback

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.BillListActivity
import app.ui.indicator.ColorTitleView
import app.ui.indicator.SlidingBitmapIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BillTabNavigatorAdapter(
    private val activity: BillListActivity, private val items: ArrayList<String>
) : CommonNavigatorAdapter() {
    // tab count
    override fun getCount(): Int = items.size

    // title view of the tab at the given index
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView =
        ColorTitleView(context).apply {
            normalColor = getResColor(R.color.bill_tab_normal)
            selectedColor = getResColor(R.color.colorPrimary)
            text = items[index]
            // Titles grow from 13 to 15 when selected, alongside the color change above.
            normalSize = 13F
            selectedSize = 15F
            // The pager is looked up on each tap rather than kept as a reference.
            setOnClickListener { activity.findViewById<ViewPager>(R.id.vp).currentItem = index }
        }

    // indicator drawn below the selected tab
    override fun getIndicator(context: Context?): IPagerIndicator = SlidingBitmapIndicator(
        context!!, ImageUtils.getBitmap(R.mipmap.ic_bill_tab_indicator)
    )
}
