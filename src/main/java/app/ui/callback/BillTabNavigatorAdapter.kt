package app.ui.callback

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ImageUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.BillListActivity
import app.ui.indicator.ColorTitleView
import app.ui.indicator.SlidingBitmapIndicator
import i0.a.a.a.d.a.b.a_2
import i0.a.a.a.d.a.b.c
import i0.a.a.a.d.a.b.d_2

/**
 * One title per item, and tapping a title selects the ViewPager page at the same index.
 */
class BillTabNavigatorAdapter(
    private val activity: BillListActivity, private val items: ArrayList<String>
) : a_2() {
    // tab count
    override fun a(): Int = items.size

    // title view of the tab at the given index
    override fun c(context: Context?, index: Int): d_2 =
        ColorTitleView(context).apply {
            normalColor = getResColor(2131099845)
            selectedColor = getResColor(R.color.colorPrimary)
            text = items[index]
            // Selected titles grow from 13 to 15, and their colour changes as well.
            normalSize = 13F
            selectedSize = 15F
            setOnClickListener { activity.findViewById<ViewPager>(R.id.vp).currentItem = index }
        }

    // indicator drawn below the selected tab
    override fun b(context: Context?): c = SlidingBitmapIndicator(
        context!!, ImageUtils.getBitmap(2131624069)
    )
}
