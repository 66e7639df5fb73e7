/*
 * Hosts search, with a history fragment and a tabbed result fragment sharing fl_container; the
 * activity swaps between them. Typing, the search button, the back icon and history picks are
 * routed through callback objects built with this activity. saveAndSearch stores the keyword in
 * the comma-separated "sp_field_search" preference and passes it to the three result tabs. It then
 * shows the results and refreshes the tabs that are already loaded. Back from the results clears
 * the input and returns to history; back from history closes the screen.
 */
package com.daltalin.blbl.ui.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.core.BaseActivity
import app.ui.callback.SearchButtonListener
import app.ui.callback.SearchClickListener
import app.ui.callback.SearchEditorActionListener
import app.ui.callback.SearchTextSelectListener
import app.ui.misc.SearchFragment
import app.ui.misc.TabFragment

class SearchActivity : BaseActivity() {

    /**
     * Both fragments are created lazily on first use and then reused for every swap.
     */
    private val historyFragment by lazy { SearchFragment() }
    private val resultFragment by lazy { TabFragment() }

    fun navigateBack() {
        // Whether the result fragment is visible decides if back leaves the results or leaves the
        // screen.
        if (resultFragment.isVisible) {
            findViewById<EditText>(R.id.et_content).setText("")
            supportFragmentManager.beginTransaction().apply {
                // 搜索页的 Fragment 容器
                add(R.id.fl_container, historyFragment)
                hide(resultFragment)
                show(historyFragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            }.commit()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        BarUtils.setStatusBarLightMode(this, true)

        // History selections are passed on through this listener.
        historyFragment.onKeywordSelected = SearchTextSelectListener(this)

        findViewById<EditText>(R.id.et_content).requestFocus()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(SearchClickListener(this))
        findViewById<TextView>(R.id.tv_title_right).setOnClickListener(SearchButtonListener(this))
        findViewById<EditText>(R.id.et_content).setOnEditorActionListener(SearchEditorActionListener(this))

        // The history fragment is what the container shows first.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_container, historyFragment)
        }.commit()
    }

    fun saveAndSearch(key: String) {
        var spNew = ""
        // Stored history is a single comma-joined string.
        val sp = SPUtils.getInstance().getString("sp_field_search", "")
        val sb = StringBuilder()
        // Empty storage with the key "cat" builds ",cat", which is stored as "cat". Storage
        // "cat,dog" with the key "dog" collapses the duplicate in the set and stores both words in
        // HashSet iteration order, not in search order.
        if (sp.isEmpty()) {
            sb.append(",$key")
        } else {
            val oldStringList = sp.split(",")
            val newSet = HashSet<String>()
            newSet.addAll(oldStringList)
            newSet.add(key)

            for (search in newSet) {
                sb.append(",$search")
            }
        }

        // Drops the comma added before the first entry.
        spNew = if (sb.startsWith(",")) {
            sb.substring(1, sb.length)
        } else {
            sb.toString()
        }

        SPUtils.getInstance().put("sp_field_search", spNew)
        // Every tab gets the keyword before the results are shown; a tab refreshes below once
        // loaded, or on its first load.
        resultFragment.apply {
            firstFragment.search(key)
            secondFragment.setKeyword(key)
            thirdFragment.setKeyword(key)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_container, resultFragment)
            show(resultFragment)
            hide(historyFragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.commit()


        // Only tabs whose isLoaded is true are refreshed here. The second tab's layout is found
        // through findViewCached instead of requireView.
        resultFragment.apply {
            if (firstFragment.isLoaded) {
                firstFragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
            }
            if (secondFragment.isLoaded) {
                (secondFragment.findViewCached(R.id.srl) as SmartRefreshLayout).autoRefresh()
            }
            if (thirdFragment.isLoaded) {
                thirdFragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
            }
        }

        // Hides the keyboard once the results are shown.
        KeyboardUtils.hideSoftInputByToggle(this)
    }


}
