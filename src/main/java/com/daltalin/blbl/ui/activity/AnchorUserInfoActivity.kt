/*
 * Shows four fragments in a ViewPager under a MagicIndicator tab strip; initView builds the
 * fragment list and a matching list of tab titles, and OtherUtil.setVpAndIndicator links them to
 * the pager vp and the indicator mi.
 */
package com.daltalin.blbl.ui.activity

import androidx.fragment.app.Fragment
import app.core.TitleBarActivity
import app.ui.callback.AnchorTabAdapter
import app.ui.misc.EmptyPageChangeListener
import app.ui.misc.AnchorEditFragment
import app.ui.misc.PicOrVideoListFragment
import app.ui.misc.TrendListFragment
import app.ui.misc.UserPicVideoFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.other.OtherUtil
import kotlinx.android.synthetic.main.activity_anchor_user.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class AnchorUserInfoActivity : TitleBarActivity() {

    override fun initData() {

    }

    override fun initView() {

        // Order matters: fragment i is paired with title i in anchorTabList, so both lists must
        // keep the same length and order.
        val fragments = arrayListOf<Fragment>(
            AnchorEditFragment(),
            PicOrVideoListFragment.newInstance(2, "", true),
            UserPicVideoFragment.newInstance(2, "", true),
            TrendListFragment.newInstance(6)
        )

        vp.addOnPageChangeListener(EmptyPageChangeListener())
        val anchorTabList = arrayListOf(
            getString(R.string.index_anchor),
            getString(R.string.anchor_photos),
            getString(R.string.anchor_video),
            getString(R.string.anchor_trend)
        )
        CommonNavigator(this).let { navigator ->
            navigator.adapter = AnchorTabAdapter(this, anchorTabList)
            // Adjust mode spreads the four tabs evenly across the indicator's width instead of
            // letting them scroll.
            navigator.isAdjustMode = true
            OtherUtil.setVpAndIndicator(supportFragmentManager, fragments, anchorTabList, mi, vp, navigator)
        }
    }

    override fun getLayoutId() = R.layout.activity_anchor_user

}
