/*
 * Ranking screen with four RankListFragment pages (day, week, month, all) in a ViewPager, under a
 * MagicIndicator tab bar. The ranking type comes from the fragment arguments and is passed
 * unchanged to every page. Each page also gets its period as the "params" argument. Fragments and
 * titles are two parallel lists in the same order, and OtherUtil.setVpAndIndicator links them with
 * the pager and the indicator.
 */
package app.ui.misc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.core.BaseLazyFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.other.OtherUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RankFragment : BaseLazyFragment() {
    /**
     * Ranking type. initViews sets it from the arguments and passes it on to each page.
     */
    var type = 1

    override fun getLayoutId(): Int {

        return R.layout.fragment_rank
    }

    override fun initData() {
    }

    override fun initViews() {

        // Only a null bundle gives 1. A bundle without a "type" key yields 0 from getInt.
        type = if (arguments != null) arguments!!.getInt("type") else 1

        var dayFragment = RankListFragment()
        var dayArgs = Bundle()
        dayArgs.putInt("type", type)
        dayArgs.putString("params", "day")
        dayFragment.arguments = dayArgs

        var weekFragment = RankListFragment()
        var weekArgs = Bundle()
        weekArgs.putInt("type", type)
        weekArgs.putString("params", "week")
        weekFragment.arguments = weekArgs

        var monthFragment = RankListFragment()
        var monthArgs = Bundle()
        monthArgs.putInt("type", type)
        monthArgs.putString("params", "month")
        monthFragment.arguments = monthArgs

        var totalFragment = RankListFragment()
        var totalArgs = Bundle()
        totalArgs.putInt("type", type)
        totalArgs.putString("params", "all")
        totalFragment.arguments = totalArgs

        // This order must match the titles list below, because the entry at index i in one list
        // goes with the entry at index i in the other.
        val fragments = arrayListOf<Fragment>(dayFragment, weekFragment, monthFragment, totalFragment)
        requireView().findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(EmptyPageChangeListener())
        var titles = arrayListOf("日榜", "周榜", "月榜", "总榜")
        // The adapter gets this fragment so that tapping a title can switch the pager. Adjust mode
        // spreads the tabs across the full width.
        var commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = RankTitleAdapter(this, titles)
        commonNavigator.isAdjustMode = true
        OtherUtil.setVpAndIndicator(
            childFragmentManager,
           fragments, titles,
            requireView().findViewById<MagicIndicator>(R.id.mi), requireView().findViewById<ViewPager>(R.id.vp),
            commonNavigator
        )

    }

    override fun lazyLoad() {
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
