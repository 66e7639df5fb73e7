/*
 * Builds a four-tab pager: three TrendListFragment pages that differ only in their type argument,
 * and one TopicListFragment page. ImageNavigatorAdapter draws each tab with a title, a normal icon
 * and a selected icon. The indicator mi is sized and moved below the status bar. Then
 * OtherUtil.setVpAndIndicator joins the fragments, titles, mi, vp and navigator through
 * childFragmentManager. fragments, titles, iconSrcs and iconSrcsSelected are matched by index, so
 * all four must keep the same order.
 */
package app.ui.misc

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import d.a.a.a.fragments.BaseLifecycleFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.OtherUtil
import kotlinx.android.synthetic.main.frag_search_tabs.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SearchTabsFragment : BaseLifecycleFragment() {

    override fun getLayoutId(): Int = R.layout.frag_search_tabs

    override fun initData() {

    }

    override fun initViews() {
        val indicatorHeight = SizeUtils.dp2px(44f)
        // A width of -1 is MATCH_PARENT. The height is 44dp converted to pixels.
        val lp = LinearLayout.LayoutParams(-1, indicatorHeight)
        mi.layoutParams = lp

        // Runs after the new LayoutParams are set, because replacing layoutParams later would drop
        // the added top margin.
        BarUtils.addMarginTopEqualStatusBarHeight(mi)

        val fragments = arrayListOf<Fragment>(
            TrendListFragment().apply {
                // Every trend page gets empty id and anchorId strings and needAutoRefresh true.
                // Only type differs between them.
                arguments = bundleOf("type" to 7, "id" to "").apply {
                    putString("anchorId", "")
                    putBoolean("needAutoRefresh", true)
                }
            },

            TrendListFragment().apply {
                arguments = bundleOf("type" to 1, "id" to "").apply {
                    putString("anchorId", "")
                    putBoolean("needAutoRefresh", true)
                }
            },
            TrendListFragment().apply {
                arguments = bundleOf("type" to 2, "id" to "").apply {
                    putString("anchorId", "")
                    putBoolean("needAutoRefresh", true)
                }
            },
            TopicListFragment().apply {
                arguments = Bundle()
            }
        )
        vp.addOnPageChangeListener(PageChangeListener())
        val titles = arrayListOf(
            getString(R.string.searchTabsTrend),
            getString(R.string.searchTabsVideo),
            getString(R.string.searchTabsPic),
            getString(R.string.searchTabsTopic)
        )
        val iconSrcs = arrayListOf(
            R.drawable.search_tab_trend,
            R.drawable.search_tab_video,
            R.drawable.search_tab_pic,
            R.drawable.search_tab_topic
        )
        val iconSrcsSelected = arrayListOf(
            R.drawable.search_tab_trend_selected,
            R.drawable.search_tab_video_selected,
            R.drawable.search_tab_pic_selected,
            R.drawable.search_tab_topic_selected
        )

        // 8dp in pixels, passed to ImageNavigatorAdapter as iconSrcWidth.
        val iconSrcWidth = SizeUtils.dp2px(8f)

        val navigator = CommonNavigator(requireContext())
        val adapter = ImageNavigatorAdapter(
            this,
            iconSrcWidth,
            iconSrcs,
            iconSrcsSelected,
            titles
        )

        navigator.adapter = adapter
        // With adjust mode off, tabs keep their own widths instead of sharing the navigator width
        // evenly.
        navigator.setAdjustMode(false)

        OtherUtil.setVpAndIndicator(
            childFragmentManager,
            fragments,
            titles,
            mi,
            vp,
            navigator
        )

    }
}
