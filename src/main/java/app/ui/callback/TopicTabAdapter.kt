package app.ui.callback

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.TopicDetailActivity

class TopicTabAdapter(
    private val activity: TopicDetailActivity,
    private val titles: ArrayList<String>
) :
    i0.a.a.a.d.a.b.a_2() {

    override fun c(context: Context, index: Int): i0.a.a.a.d.a.b.d_2 {
        val titleView = i0.a.a.a.d.a.e.a_2(context)
        titleView.normalColor = getResColor(R.color.md_grey_700)
        titleView.selectedColor = getResColor(R.color.white)
        // index must be below titles.size, the count returned by a().
        titleView.text = titles[index]
        titleView.textSize = 14F
        // Tapping a title jumps straight to its page with no scroll animation.
        titleView.setOnClickListener { activity.findViewById<ViewPager>(R.id.vp).setCurrentItem(index, false) }
        return titleView
    }

    override fun a(): Int {
        return titles.size
    }

    override fun b(context: Context): i0.a.a.a.d.a.b.c {
        val indicator = i0.a.a.a.d.a.c.a_2(context)
        // Sizes are given in dp and converted to pixels so the indicator keeps the same size on
        // every screen density.
        indicator.roundRadius = SizeUtils.dp2px(2F).toFloat()
        indicator.lineWidth = SizeUtils.dp2px(18F).toFloat()
        indicator.lineHeight = SizeUtils.dp2px(4F).toFloat()
        indicator.setColors(getResColor(R.color.md_amber_A400))
        indicator.mode = 2
        return indicator
    }
}
