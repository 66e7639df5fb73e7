/*
 * Feeds MagicIndicator's CommonNavigator one colored title view per string in list, plus a bitmap
 * indicator that slides under the selected tab. Tapping a title moves pager to that same index, so
 * list order must match the pager's page order.
 */
package app.ui.misc

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.ui.indicator.ColorTitleView
import app.ui.indicator.SlidingBitmapIndicator
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class AnchorTabAdapter(val list: java.util.ArrayList<String>, val pager: ViewPager) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Unselected titles use size 13 in text_gray_997 and the selected one uses size 15 in
     * colorPrimary. index must be below list.size.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val view = ColorTitleView(context)
        view.normalColor = getResColor(R.color.text_gray_997)
        view.selectedColor = getResColor(R.color.colorPrimary)
        view.text = list[index]
        view.normalSize=13.0f
        view.selectedSize=15.0f
        view.setOnClickListener {
            pager.currentItem=index
        }
        return view
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        // The indicator bitmap is loaded again from bg_tabitem_select on every call.
        val bitmap = ImageUtils.getBitmap(R.drawable.bg_tabitem_select)
        return SlidingBitmapIndicator(context!!, bitmap)
    }
}
