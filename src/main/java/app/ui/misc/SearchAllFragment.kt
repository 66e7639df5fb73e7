/*
 * Runs a combined search for keyword and fills two short sections, anchors and trends, from one
 * response. A refresh on srl builds the request from keyword and pageNum and passes the response
 * to a SearchResponse built on this fragment. showSearchResult copies records into anchorList and
 * trendList, which back adapters created on first use. Between initViews and onDestroy the
 * fragment is registered with EventBus, so like_trend events can change trendList in place. The
 * two "more" rows only call lambdas that a parent assigns.
 */
package app.ui.misc

import app.core.BaseLazyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TrendAdapter
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.SearchModel
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.fragment.SearchResultAllAnchorAdapter
import kotlinx.android.synthetic.main.frag_search_all.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class SearchAllFragment : BaseLazyFragment() {

    var keyword = ""
    /**
     * Both default to doing nothing, so a tap on a "more" row has no effect until the owner
     * assigns them. They are read at click time, so assigning them after initViews still works.
     */
    var onMoreAnchorClick: () -> Unit = {}
    var onMoreTrendClick: () -> Unit = {}

    /**
     * Null until the first result with records for its section. After that the same adapter is
     * kept and only its list contents change.
     */
    private var anchorAdapter: BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>? = null
    private var trendAdapter: TrendAdapter? = null
    /**
     * Cleared and refilled on each result rather than replaced, because the adapters were given
     * these list objects.
     */
    private val anchorList = arrayListOf<AnchorDetailModel>()
    private val trendList = arrayListOf<TrendModel>()

    override fun getLayoutId(): Int = R.layout.frag_search_all

    /**
     * The first lazy load goes through the same refresh path as a pull, so the request is built
     * only in the refresh listener.
     */
    override fun lazyLoad() {
        srl.autoRefresh()
    }

    /**
     * With autoRefresh false the keyword is only stored. The listener reads keyword when a refresh
     * runs, so the next refresh searches for it.
     */
    fun search(keyword: String, autoRefresh: Boolean = false) {
        this.keyword = keyword
        if (autoRefresh) {
            srl.autoRefresh()
        }
    }

    override fun initViews() {
        // Paired with unregister in onDestroy. A like_trend event posted before initViews runs
        // does not reach this fragment.
        EventBus.getDefault().register(this)

        srl.setOnRefreshListener {
            // Example for keyword "cat": keyword=cat, code=all, current=pageNum, size=2. The size
            // is fixed for this combined view.
            val map = hashMapOf<String, Any>()
            map["keyword"] = keyword
            map["code"] = "all"
            map["current"] = pageNum
            map["size"] = 2
            // bindToLifecycle ties the subscription to this fragment's lifecycle, so a response
            // that arrives after teardown does not reach SearchResponse.
            NetClient.api.search(map).compose(NetworkScheduler.compose()).bindToLifecycle(this)
                .subscribe(SearchResponse(this))
        }

        layout_more_anchor.setOnClickListener {
            onMoreAnchorClick()
        }

        layout_more_trend.setOnClickListener {
            onMoreTrendClick()
        }
    }

    override fun initData() {
    }

    // Shows the anchor and trend lists of a search result, or the empty view when both are empty
    fun showSearchResult(m: SearchModel?) {
        // A null model, or one whose two record lists are both null or empty, goes to the else
        // branch.
        if (m != null && (!m.anchorListVos.records.isNullOrEmpty() || !m.dynamicListVos.records.isNullOrEmpty())) {
            ll_empty_root.setGone(false)
            // A section gets setGone(false) when it has no records and setGone(true) when it has
            // some. ll_empty_root gets true only in the else branch.
            if (m.anchorListVos.records == null || m.anchorListVos.records.isEmpty()) {
                fl_anchor_title.setGone(false)
                rv_anchor.setGone(false)
            } else {
                fl_anchor_title.setGone(true)
                rv_anchor.setGone(true)
                // Non-null here, because the null-or-empty check above failed.
                val newList = m.anchorListVos.records!!
                anchorList.clear()
                anchorList.addAll(newList)
                // The adapter and its click listener are set only once. Later results only refill
                // anchorList and notify.
                if (anchorAdapter == null) {
                    anchorAdapter =
                        SearchResultAllAnchorAdapter(this, R.layout.item_user_extend, anchorList)
                    anchorAdapter?.onItemClickListener = AnchorItemClickListener(this)
                    rv_anchor.adapter = anchorAdapter
                }
                anchorAdapter?.notifyDataSetChanged()
            }
            if (m.dynamicListVos.records == null || m.dynamicListVos.records.isEmpty()) {
                fl_trend_title.setGone(false)
                rv_trend.setGone(false)
            } else {
                fl_trend_title.setGone(true)
                rv_trend.setGone(true)
                val newTrendList = m.dynamicListVos.records!!
                trendList.clear()
                trendList.addAll(newTrendList)
                if (trendAdapter == null) {
                    trendAdapter = TrendAdapter(trendList)
                    trendAdapter?.onItemClickListener =
                        TrendItemClickListener(this)
                    rv_trend.adapter = trendAdapter
                }
                trendAdapter?.notifyDataSetChanged()
            }
        } else {
            fl_anchor_title.setGone(false)
            rv_anchor.setGone(false)
            fl_trend_title.setGone(false)
            rv_trend.setGone(false)
            ll_empty_root.setGone(true)
            tv.text = "什么都没有呢~"
        }
    }

    @Subscribe
    fun onEvent(msg: MessageEvent) {
        when (msg.type) {
            "like_trend" -> {
                // Every trend whose id equals msg.data is updated, not only the first. Example:
                // with likeNum 5, status true gives 6 and praise true, and status false gives 4.
                for (i in trendList.indices) {
                    val model = trendList[i]
                    if (msg.data == model.id) {
                        if (msg.status) {
                            model.likeNum++
                            model.praise = true
                        } else {
                            model.likeNum--
                            model.praise = false
                        }
                        trendAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
