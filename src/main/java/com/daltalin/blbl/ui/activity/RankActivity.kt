/*
 * Shows two ranking pages in a ViewPager under an icon tab indicator: a RankFragment with type 1
 * under the live title and one with type 2 under the knowledge title. The fragment list, the title
 * list and the icon list share one index order, so entry 0 of each belongs to the first page.
 * OtherUtil.setVpAndIndicator then joins these lists with the pager, the MagicIndicator and the
 * navigator. The status bar is transparent, and statusBarTextBlack returning false keeps its text
 * light.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.core.BaseActivity
import app.ui.callback.EmptyPageChangeListener3
import app.ui.callback.RankBackListener
import app.ui.callback.RankIndicatorAdapter
import app.ui.misc.RankFragment
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.OtherUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RankActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(RankBackListener(this))

        // The type argument is the only difference between the two pages.
        val firstFragment = RankFragment().apply {
            arguments = Bundle().apply { putInt("type", 1) }
        }
        val secondFragment = RankFragment().apply {
            arguments = Bundle().apply { putInt("type", 2) }
        }
        val fragments = arrayListOf<Fragment>(firstFragment, secondFragment)

        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(EmptyPageChangeListener3())

        val pagerTitleView = arrayListOf(
            getString(R.string.live),
            getString(R.string.knowledge)
        )
        val pagerTitleIcon = arrayListOf(R.drawable.zhibo, R.drawable.knowledge)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = RankIndicatorAdapter(this, pagerTitleIcon, pagerTitleIcon)
        // In adjust mode the tabs share the indicator width equally instead of scrolling.
        commonNavigator.isAdjustMode = true

        val magicIndicator = findViewById<MagicIndicator>(R.id.mi)
        val viewPager = findViewById<ViewPager>(R.id.vp)
        OtherUtil.setVpAndIndicator(
            supportFragmentManager,
            fragments,
            pagerTitleView,
            magicIndicator,
            viewPager,
            commonNavigator
        )
    }

    override fun statusBarTextBlack() = false
}
