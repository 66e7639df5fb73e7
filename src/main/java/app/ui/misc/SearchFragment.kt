/*
 * Builds two equal-height vertical lists in code, history first and hot second, and fills them
 * from two sources. History is a comma-separated string in SPUtils, reread on each resume and each
 * time the fragment is shown again. Hot comes from one request for ten recommended anchors, made
 * when the view is created. The adapters hold the same ArrayLists that are cleared and refilled,
 * so each load only needs notifyDataSetChanged.
 */
package app.ui.misc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.ui.fragment.SearchHistoryAdapter
import com.daltalin.blbl.ui.fragment.SearchHotAdapter

/**
 * Search start page (SearchActivity): the saved keywords ("sp_field_search", written by
 * saveAndSearch) and the first page of recommended anchors as the hot list. A tapped keyword or
 * anchor name goes to onKeywordSelected.
 */
class SearchFragment : Fragment() {
    /**
     * Defaults to a no-op until the host assigns it.
     */
    var onKeywordSelected: (String) -> Unit = {}
    private val history = ArrayList<String>()
    private val hot = ArrayList<AnchorDetailModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val historyAdapter = SearchHistoryAdapter(this, R.layout.item_search_word, history)
        historyAdapter.setOnItemClickListener(StringItemClickListener(this))
        val hotAdapter = SearchHotAdapter(this, R.layout.item_search_word, hot)
        hotAdapter.setOnItemClickListener(AnchorDetailClickListener(this))
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Order matters: loadHistory finds the history list as child 0 of root.
        for (adapter in listOf(historyAdapter, hotAdapter)) {
            val rv = RecyclerView(context)
            rv.layoutManager = LinearLayoutManager(context)
            rv.adapter = adapter
            root.addView(rv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        NetClient.api.getRecommendAnchor(hashMapOf("current" to 1, "size" to 10))
            .compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<BasePageModel<AnchorDetailModel>>>(null, false) {
                override fun success(data: RestResult<BasePageModel<AnchorDetailModel>>) {
                    hot.clear()
                    // A missing page or records list leaves hot empty after the clear.
                    data.data?.records?.let { hot.addAll(it) }
                    hotAdapter.notifyDataSetChanged()
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                }
            })
        return root
    }

    /**
     * Showing a fragment with a transaction does not call onResume, so history is reloaded here as
     * well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadHistory()
    }

    override fun onResume() {
        super.onResume()
        loadHistory()
    }

    private fun loadHistory() {
        history.clear()
        // For example, "cat,,dog," splits into cat, an empty entry, dog and another empty entry,
        // and the filter keeps only cat and dog.
        history.addAll(SPUtils.getInstance().getString("sp_field_search", "").split(",").filter { it.isNotEmpty() })
        ((view as? ViewGroup)?.getChildAt(0) as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }
}
