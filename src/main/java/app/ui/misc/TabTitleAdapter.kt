/*
 * Builds the tab strip for TabFragment's pager: a sliding indicator drawn from a triangle bitmap
 * and one ColorTitleView per title. Each title uses the tertiary text color at size 13 when idle
 * and the primary color at size 14 when selected.
 */
package app.ui.misc

import android.content.Context
import app.ui.indicator.ColorTitleView
import app.ui.indicator.SlidingBitmapIndicator
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.R as ShareR
import kotlinx.android.synthetic.main.fragment_tab.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TabTitleAdapter(val parent: TabFragment, val titles: ArrayList<String>) : CommonNavigatorAdapter() {
  override fun getCount() = titles.size

  override fun getIndicator(context: Context?): IPagerIndicator {
    val bitmap = ImageUtils.getBitmap(R.drawable.indicator_triangle_top)
    // The non-null assertion throws if the navigator passes a null context.
    return SlidingBitmapIndicator(context!!, bitmap)
  }

  override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
    return ColorTitleView(context).apply {
      normalColor = getResColor(R.color.textColorTertiary)
      selectedColor = getResColor(ShareR.color.colorPrimary)
      text = titles[index]
      normalSize = 13F
      selectedSize = 14F
      // Tapping a title moves the parent's ViewPager to that index. vp is resolved through the
      // parent's synthetic view lookup, so the parent's view must exist when a title is tapped.
      setOnClickListener { this@TabTitleAdapter.parent.vp.currentItem = index }
    }
  }
}
