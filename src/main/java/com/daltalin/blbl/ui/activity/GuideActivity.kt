/*
 * Shows the first-run guide: four full-screen images in a ViewPager with a page indicator, and the
 * back key disabled. Each image resource is wrapped in an ImageFragment and served by
 * GuidePagerAdapter, and page changes are reported to GuidePageChangeListener. The register button
 * hands off to GuideLoginClickListener. The indicator is linked to the pager and also watches the
 * adapter's data, so it follows any change in the page count.
 */
package com.daltalin.blbl.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentStatePagerAdapter
import app.core.BaseActivity
import app.ui.callback.GuideLoginClickListener
import app.ui.callback.GuidePageChangeListener
import app.ui.callback.GuidePagerAdapter
import app.ui.misc.ImageFragment
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setOnClickDelay
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity() {

    // Image resources in display order; one fragment is made per entry.
    val pages = ArrayList<Int>()

    // back is disabled on the guide screen
    override fun onBackPressed() {

    }

    override fun statusBarTextBlack(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        BarUtils.setStatusBarColor(this,0)
        //导航启动层1
        pages.add(R.mipmap.guide1)
        //导航启动层2
        pages.add(R.mipmap.guide2)
        //导航启动层3
        pages.add(R.mipmap.guide3)
        pages.add(R.mipmap.guide4)
        layout_register.setOnClickDelay(GuideLoginClickListener(this))
        val fragments = pages.map {
            ImageFragment(it)
        }
        val adapter = GuidePagerAdapter(this, fragments , supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        vp.addOnPageChangeListener(GuidePageChangeListener(this))
        // A limit equal to the page count keeps every guide page alive while swiping.
        vp.offscreenPageLimit = fragments.size
        vp.adapter = adapter
        vp.currentItem = 0
        ci.setViewPager(vp)
        // The indicator observes the adapter so its dots match the page count.
        adapter.registerDataSetObserver(ci.dataSetObserver)
    }

}
