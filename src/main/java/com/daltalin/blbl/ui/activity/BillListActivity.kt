/*
 * Builds a bill screen whose tabs depend on the user: everyone gets the spending fragment, and
 * anchors also get a bill-list fragment. It extends BaseActivity, so onCreate sets the layout
 * itself before touching iv_back, vp and mi.
 */
package com.daltalin.blbl.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.BaseActivity
import app.ui.callback.BillListCloseListener
import app.ui.callback.BillTabNavigatorAdapter
import app.ui.callback.EmptyPageChangeListener2
import app.ui.misc.BillListFragment
import app.ui.misc.SpendListFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.OtherUtil
import kotlinx.android.synthetic.main.activity_bill_list.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class BillListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_list)
        iv_back.setOnClickListener(BillListCloseListener(this))
        val fragments = arrayListOf<Fragment>(
            SpendListFragment()
        )
        // Non-anchors end up with one tab and anchors with two; App.user must be non-null at this
        // point or the !! below throws.
        val tabList = arrayListOf<String>(getString(R.string.spending_log))

        // Anchors also get the bill tab
        if (App.user!!.isAnchor) {
            // The fragment and its title are added together, so their indexes stay aligned.
            fragments.add(BillListFragment())
            tabList.add(getString(R.string.bill_list))
        }
        vp.addOnPageChangeListener(EmptyPageChangeListener2())

        CommonNavigator(this).let { navigator ->
            navigator.adapter = BillTabNavigatorAdapter(this, tabList)
            navigator.isAdjustMode = true
            OtherUtil.setVpAndIndicator(supportFragmentManager, fragments, tabList, mi, vp, navigator)
        }
    }
}
