/*
 * Hosts a three-page search pager with a tab strip. initViews wires the first page's "more"
 * callbacks to jump to later pages. It builds the fragment and title lists in matching order and
 * passes them with the navigator to OtherUtil.setVpAndIndicator.
 */
package app.ui.misc

import androidx.fragment.app.Fragment
import app.core.BaseLazyFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.other.OtherUtil
import kotlinx.android.synthetic.main.fragment_tab.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TabFragment : BaseLazyFragment() {
  override fun getLayoutId(): Int = R.layout.fragment_tab

  val firstFragment = SearchAllFragment()

  val secondFragment = SearchAnchorFragment()

  val thirdFragment = TrendSearchFragment()

  override fun initData() {
  }

  override fun initViews() {
    // Indexes 1 and 2 match the positions of secondFragment and thirdFragment in the list below,
    // so reordering the list means updating these too.
    firstFragment.onMoreAnchorClick = { vp.setCurrentItem(1, true) }
    firstFragment.onMoreTrendClick = { vp.setCurrentItem(2, true) }
    val fragments = arrayListOf<Fragment>(firstFragment, secondFragment, thirdFragment)
    val titles = arrayListOf(getString(R.string.comprehensive), getString(R.string.anchor), getString(R.string.trend))
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = TabTitleAdapter(this, titles)
    commonNavigator.isAdjustMode = true
    OtherUtil.setVpAndIndicator(childFragmentManager, fragments, titles, mi, vp, commonNavigator)
  }

  override fun lazyLoad() {
  }
}
