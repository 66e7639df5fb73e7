/*
 * Builds the live tab screen: a pager of four list pages under an icon-and-text title bar, plus
 * filter and search buttons. The four parallel lists in initViews feed both the pager and
 * ImageNavigatorAdapter2. That adapter makes one title view per label and restyles it when its
 * page is selected or left. Views are looked up through findViewCached, whose cache is emptied in
 * onDestroyView.
 */
package app.ui.misc

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.core.BaseLazyFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.other.setOnClickDelay
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import unnamed.FilterDialogClickListener

class LiveTabFragment: BaseLazyFragment() {

    @JvmField var loadingDialog: Dialog? = null

    /**
     * Created with the fragment rather than in initViews, so every call to initViews reuses this
     * one page instance.
     */
    private val recommendListFragment = RecommendListFragment()

    override fun getLayoutId(): Int = R.layout.fragment_live_tab

    /**
     * Empty, as is lazyLoad below: this fragment requests no data of its own.
     */
    override fun initData() {
    }

    override fun lazyLoad() {
    }

    override fun initViews() {
        val llTitle = findViewCached(R.id.ll_title) as LinearLayout
        // Pushes the title row down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(llTitle)

        // Position N in fragments, labels, normalRes and selectRes must describe the same tab.
        // Pages 1 to 3 get "type" 1, 2 and 3 as arguments. Page 0 needs none because
        // RecommendListFragment sends type "0" itself.
        val fragments = arrayListOf<Fragment>(
            recommendListFragment,
            LiveListFragment().apply { arguments = Bundle().apply { putInt("type", 1) } },
            LiveListFragment().apply { arguments = Bundle().apply { putInt("type", 2) } },
            LiveListFragment().apply { arguments = Bundle().apply { putInt("type", 3) } },
        )

        val labels = arrayListOf(
            getString(R.string.string_label_live_recommend),
            getString(R.string.string_label_live_nearby),
            getString(R.string.string_label_live_find),
            getString(R.string.string_label_live_new)
        )

        val normalRes = arrayListOf (
            R.mipmap.ic_live_list_type_0,
            R.mipmap.ic_live_list_type_nearly,
            R.mipmap.ic_live_list_type_around,
            R.mipmap.ic_live_list_type_new
        )

        val selectRes = arrayListOf(
            R.mipmap.ic_live_list_type_0_selected,
            R.mipmap.ic_live_list_type_nearly_selected,
            R.mipmap.ic_live_list_type_around_selected,
            R.mipmap.ic_live_list_type_new_selected
        )

        // 12dp converted to pixels for this screen's density, e.g. 36px at a density of 3. It is
        // passed to each title view's setIcons.
        val means = SizeUtils.dp2px(12F)
        val navigator = CommonNavigator(context!!)
        navigator.adapter = ImageNavigatorAdapter2(this, means, normalRes, selectRes, labels)
        // Titles keep their own width instead of being spread evenly across the navigator's width.
        navigator.isAdjustMode = false
        // The child fragment manager is passed so the four pages are nested inside this fragment.
        OtherUtil.setVpAndIndicator(
            childFragmentManager,
            fragments,
            labels,
            findViewCached(R.id.mi) as MagicIndicator,
            findViewCached(R.id.vp) as ViewPager,
            navigator
        )

        (findViewCached(R.id.layout_filter) as ImageView).setOnClickDelay(FilterDialogClickListener(0, this))
        (findViewCached(R.id.layout_search) as ImageView).setOnClickDelay(FilterDialogClickListener(1, this))
    }

    /**
     * Title bar adapter: tab pos takes nList[pos] as its normal icon, sList[pos] as its selected
     * icon and titles[pos] as its text. The tab count comes from titles alone, so both icon lists
     * need at least as many entries or getTitleView throws.
     */
    private class ImageNavigatorAdapter2(
        private val fragment: LiveTabFragment,
        val means: Int,
        val nList: List<Int>,
        val sList: List<Int>,
        val titles: List<String>
    ): CommonNavigatorAdapter() {

        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, pos: Int): IPagerTitleView {
            val iconIndicator = ImagePagerTitleView(fragment)
            iconIndicator.setIcons(
                nList[pos],
                sList[pos],
                means
            )
            iconIndicator.text = titles[pos]
            iconIndicator.textColor = Color.WHITE
            // A selected title turns red at size 24 and a deselected one returns to white at 16.
            // onLeave and onEnter do nothing, so swipe progress causes no gradual change.
            iconIndicator.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    iconIndicator.textColor = Color.RED
                    iconIndicator.textSize = 24F
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    iconIndicator.textSize = 16F
                    iconIndicator.textColor = Color.WHITE
                }

                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                }

                override fun onEnter(
                    index: Int,
                    totalCount: Int,
                    enterPercent: Float,
                    leftToRight: Boolean
                ) {

                }

            })
            return iconIndicator
        }

        /**
         * No indicator is drawn; the selection shows only through the title view changes.
         */
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }

    private var viewCache: HashMap<Int, View?>? = null
    override fun releaseViews() {
        viewCache?.clear()
    }

    /**
     * Returns the view stored for id, or looks it up in the current view when nothing is stored. A
     * null result is stored but retried on the next call, so a call made before the view exists
     * returns null and a later call finds the view.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache!![id] == null) viewCache!![id] = view?.findViewById(id)
        return viewCache!![id]
    }

    /**
     * Clears the cache once the view is destroyed, so views from the old hierarchy are not
     * returned after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}
